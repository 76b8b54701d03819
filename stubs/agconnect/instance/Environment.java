/*
 * Stand-in for Huawei AGConnect (agconnect-core), which no registry serves: the environment type
 * that the app's copy of its instance code (agconnect.instance: InstanceContext, ConfigBuilder)
 * names but the tree lacks. Only DEFAULT is used.
 */
package agconnect.instance;

public enum Environment {
    DEFAULT
}
