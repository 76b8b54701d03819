/*
 * Stand-in for the Shuzilm device-id SDK, which no registry serves: the answer to a Main query.
 */
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
