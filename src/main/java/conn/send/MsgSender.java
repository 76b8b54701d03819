/*
 * Sends JSON requests over the current connection and turns the asynchronous reply into a
 * SendCallback result. sendOnce registers a wildcard MsgCenter listener that recognises the reply
 * through the MsgIdMatcher, writes the request, and schedules a timeout on the ConnectionManager
 * scheduler; a matching reply, a write failure or the timeout then reports to request.callback.
 * sendWithRetry replaces request.callback with a wrapper whose onError schedules another sendOnce
 * after retryIntervalSec until maxRetries extra attempts are used, and then passes the error on.
 * Each attempt's Cancellable is collected in a list under the sender's monitor.
 */
package conn.send;

import android.text.TextUtils;

import com.wellara.facade.InKeConnFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.msg.MsgCallback;
import app.msg.MsgCenter;
import io.netty.util.concurrent.Future;
import connection.ConnectionManager;
import connection2.Connection;
import util.ConnectionUtils;
import logging.Logger2;

import org.json.JSONObject;

public class MsgSender
{
    /**
     * Used both to stamp the id into the outgoing JSON and to recognise the reply, and shared by
     * every send made through this sender.
     */
    public final MsgIdMatcher matcher;

    public MsgSender()
    {
        this(JsonMsgIdMatcher.INSTANCE);
    }

    public MsgSender(MsgIdMatcher matcher)
    {
        this.matcher = matcher;
    }

    //可能会重复发送, 所以需要在业务层兼容
    public Cancellable send(SendRequest request)
    {
        // Both paths report through request.callback; the retry path replaces that field before
        // the first attempt.
        return request.retry ? sendWithRetry(request) : sendOnce(request);
    }

    public final Cancellable sendWithRetry(final SendRequest request)
    {
        // A positive timeout is required because without one an attempt whose reply never arrives
        // would never reach onError and so would never be retried.
        ConnectionUtils.checkArgument(request.timeoutSec > 0);
        ConnectionUtils.checkState(request.retryIntervalSec > 0);
        ConnectionUtils.checkState(request.maxRetries > 0);

        // Counts errors across all attempts; getAndIncrement makes the check and the count one
        // atomic step when errors arrive on different threads.
        final AtomicInteger attemptCount = new AtomicInteger(0);
        final List<Cancellable> cancellables = new ArrayList<>();

        // The caller's callback is kept so the wrapper can forward the final outcome; the field is
        // swapped because sendOnce reports only through request.callback.
        final SendCallback originCb = request.callback;
        request.callback = new SendCallback()
        {
            @Override
            public void onSuccess(JSONObject response)
            {
                originCb.onSuccess(response);
            }

            @Override
            public void onError(int errorCode, Throwable reason)
            {
                // Example with maxRetries 3: the counts 0, 1 and 2 pass, so errors on the first
                // three attempts schedule a resend, and the error of the fourth attempt (count 3)
                // reaches originCb.
                boolean canRetry = attemptCount.getAndIncrement() < request.maxRetries;
                if (canRetry)
                {
                    // The resend runs on the scheduler thread and reuses the same request and
                    // msgId, so a late reply to an earlier attempt also satisfies the newer
                    // attempt's listener.
                    final ScheduledFuture<?> scheduledFuture = ConnectionManager.getScheduler().schedule(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            resend(request, cancellables);
                        }
                    }, request.retryIntervalSec, TimeUnit.SECONDS);

                    // The scheduled resend is recorded in the same list as the attempt handles.
                    addCancellable(cancellables, Cancellable.create(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            cancelScheduled(scheduledFuture);
                        }
                    }));

                } else
                {
                    originCb.onError(errorCode, reason);
                }
            }

            private void resend(SendRequest request, List<Cancellable> cancellables)
            {
                Cancellable cancellable = sendOnce(request);
                addCancellable(cancellables, cancellable);
            }

            private void  cancelScheduled(ScheduledFuture<?> future)
            {
                // Cancels, with interruption, only a resend that has not yet run.
                if(!future.isDone())
                    future.cancel(true);
            }

        };

        // The first attempt goes out at once and already reports through the wrapper.
        final Cancellable cancellable = sendOnce(request);
        addCancellable(cancellables, cancellable);

        return new Cancellable() {};
    }

    public final void addCancellable(List<Cancellable> cancellables, Cancellable cancellable)
    {
        // Locks on the sender because network and scheduler threads can add to the unsynchronised
        // ArrayList at the same time.
        synchronized (this)
        {
            cancellables.add(cancellable);
        }
    }

    /**
     * Single attempt. Error codes sent to request.callback: -1 no connection, -2 write failed, -3
     * timeout with the write still pending or with no reply after the write.
     */
    public final Cancellable sendOnce(final SendRequest request)
    {
        // The connection is looked up on every attempt, so a retry uses whatever connection is
        // current at that moment.
        final Connection connection = InKeConnFacade.getInstance().getLauncher().getConnection();

        if(connection == null)
        {
            // Reported synchronously on the calling thread; under sendWithRetry this schedules a
            // retry at once.
            request.callback.onError(-1, null);
            return Cancellable.NONE;
        }

        // Without an id no reply can be matched, so no listener or timeout is set up and only a
        // write failure reaches the callback.
        if(TextUtils.isEmpty(request.msgId))
        {
            Logger2.d("SendEx", "send msg without Id, but with callback. callback.onSuccess never will call");
            final Future writeFuture = connection.sendRequest(request.route, request.json, new Connection.ConnectCallback()
            {
                @Override
                public void onSuccess()
                {
                    Logger2.d("SendEx", "发送成功, msg: "+request.msgId);
                }

                @Override
                public void onFailure(int errorCode, Throwable reason)
                {
                    request.callback.onError(-2, reason);
                }
            });

            return Cancellable.create(new Runnable()
            {
                @Override
                public void run()
                {
                    cancelFuture(writeFuture);
                }
            });

        }else
        {
            // The id is written into the JSON before the listener is registered and before the
            // write, so the bytes sent carry the id the listener waits for.
            matcher.setMsgId(request, request.msgId);
        }

        // Holds the timeout future once it is scheduled. The listener and cancelSending read it
        // and skip it while it is null, which happens when no timeout is scheduled or a reply
        // arrives before set.
        final AtomicReference<ScheduledFuture<?>> futureRef = new AtomicReference<>(null);

        final MsgCenter center = MsgCenter.getInstance();
        // Registered before the write, so a reply that comes back at once is not missed. Receives
        // every message and filters by id. The first match cancels the timeout, reports
        // success and removes this listener.
        final MsgCallback listener = new MsgCallback()
        {
            @Override
            public void onMessage(JSONObject msg)
            {
                if (matcher.matches(request, msg))
                {
                    ScheduledFuture<?> future = futureRef.get();
                    if (future != null && !future.isDone())
                        future.cancel(true);

                    request.callback.onSuccess(msg);

                    center.removeListener(this);
                }
            }
        };
        center.addListener("*", "*", listener);

        // Removing the listener on write failure stops a later message with the same id from also
        // reporting success.
        final Future writeFuture = connection.sendRequest(request.route, request.json, new Connection.ConnectCallback()
        {
            @Override
            public void onSuccess()
            {
                Logger2.d("SendEx", "发送成功, msg: "+request.msgId);
            }

            @Override
            public void onFailure(int errorCode, Throwable reason)
            {
                center.removeListener(listener);
                request.callback.onError(-2, reason);
            }
        });
        // With a null future no timeout is registered, the listener is removed, and the caller gets NONE.
        if(writeFuture == null)
        {
            center.removeListener(listener);
            return Cancellable.NONE;
        }

        // With a non-positive timeoutSec the listener stays registered until a reply, a write
        // failure or a cancellation removes it.
        if (request.timeoutSec > 0)
        {
            ScheduledFuture<?> future = ConnectionManager.getScheduler().schedule(new Runnable()
            {
                @Override
                public void run()
                {
                    handleTimeout(writeFuture, request, center, listener);
                }

            }, request.timeoutSec, TimeUnit.SECONDS);
            futureRef.set(future);
        }

        // The handle undoes all three parts of this attempt through cancelSending.
        return Cancellable.create(new Runnable()
        {
            @Override
            public void run()
            {
                cancelSending(writeFuture, center, listener, futureRef);
            }
        });
    }

    /**
     * Null-tolerant, and cancels with interruption only while the future is still pending.
     */
    public static void cancelFuture(Future future)
    {
        //上面没有检测future是不是null
        if (future != null && !future.isDone())
            future.cancel(true);
    }

    /**
     * Reports -3 while the write is still pending or after a successful write with no reply. The
     * listener is removed in every case.
     */
    public static void handleTimeout(Future future, SendRequest request, MsgCenter center, MsgCallback listener)
    {
        // A write that finished with a failure reports nothing here, because its onFailure has
        // already reported -2.
        if (!future.isDone())
        {
            future.cancel(true);

            request.callback.onError(-3, null);
        } else if (future.isSuccess())
        {
            request.callback.onError(-3, null);
        }
        center.removeListener(listener);
    }

    /**
     * Stops the pending write, drops the reply listener and cancels the timeout so that no later
     * -3 is reported. Each step checks the current state first, so calling this after the attempt
     * has finished has no further effect.
     */
    public static void cancelSending(Future writeFuture, MsgCenter center, MsgCallback listener, AtomicReference<ScheduledFuture<?>> futureRef)
    {
        if(!writeFuture.isDone())
        {
            writeFuture.cancel(true);
        }
        center.removeListener(listener);

        ScheduledFuture<?> future = futureRef.get();
        if(future != null && !future.isDone())
        {
            future.cancel(true);
        }
    }

}
