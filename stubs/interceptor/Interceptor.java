/*
 * Stand-in for Huawei AGConnect (agconnect-core), which no registry serves: the interceptor type
 * that agconnect.instance.ConfigBuilder keeps a list of (under the name the code uses). Nothing
 * adds one, so it has no members.
 */
package interceptor;

public interface Interceptor {
}
