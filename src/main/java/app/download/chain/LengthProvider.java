package app.download.chain;

import java.io.IOException;

import dispatch.InterceptorChain;

/**
 * Supplies a length for the chain; an IOException goes to the caller.
 */
public interface LengthProvider {
    long length(InterceptorChain chain) throws IOException;
}
