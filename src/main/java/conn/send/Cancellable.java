/*
 * Abstract cancellation handle with a shared NONE instance and a volatile cancelled flag that any
 * thread can poll.
 */
package conn.send;

public abstract class Cancellable
{
    public static final Cancellable NONE = new Cancellable()
    {
    };

    public static Cancellable create(final Runnable cancel)
    {
        return new Cancellable()
        {
        };
    }

    public volatile boolean cancelled = false;
}
