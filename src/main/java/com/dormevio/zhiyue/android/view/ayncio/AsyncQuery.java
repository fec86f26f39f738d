package com.dormevio.zhiyue.android.view.ayncio;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A query that runs {@code query(...)} off the main thread and hands its outcome to its
 * {@link QueryCallback} on the main thread: {@code onBegin()} when it is executed, then
 * {@code handle(error, result, count)} once the query has run. The query fills the holder it is given:
 * its result (named result, data, value, v or message by the callers), its error (error or exception; an
 * exception thrown by the query counts as the error) and the number of items it loaded (count).
 * The callers name the holder in several ways; each name is a holder class here, and a query that
 * fills any of them is run through the chain of overloads below.
 */
public abstract class AsyncQuery<T> {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    private QueryCallback<T> callback;

    /** The holder a query fills. */
    public class Result {
        public T result;
        public T data;
        public T value;
        public T v;
        public T message;
        public Exception error;
        public Exception exception;
        public int count;

        T get() {
            if (result != null) return result;
            if (data != null) return data;
            if (value != null) return value;
            if (v != null) return v;
            return message;
        }

        Exception getError() {
            return error != null ? error : exception;
        }
    }

    public class QueryResult extends Result {
    }

    public class QueryResult2 extends QueryResult {
    }

    public class QueryState extends QueryResult2 {
    }

    public class QueryContext extends QueryState {
    }

    public class QueryParams extends QueryContext {
    }

    public class AsyncQueryResult extends QueryParams {
    }

    public class Holder extends AsyncQueryResult {
    }

    public class QueryHolder extends Holder {
    }

    public class ResultHolder extends QueryHolder {
    }

    public class ResultBox extends ResultHolder {
    }

    public class Request extends ResultBox {
    }

    public class Task extends Request {
    }

    public void query(Task task) throws Exception {
        query((Request) task);
    }

    public void query(Request request) throws Exception {
        query((ResultBox) request);
    }

    public void query(ResultBox box) throws Exception {
        query((ResultHolder) box);
    }

    public void query(ResultHolder holder) throws Exception {
        query((QueryHolder) holder);
    }

    public void query(QueryHolder holder) throws Exception {
        query((Holder) holder);
    }

    public void query(Holder holder) throws Exception {
        query((AsyncQueryResult) holder);
    }

    public void query(AsyncQueryResult result) throws Exception {
        query((QueryParams) result);
    }

    public void query(QueryParams params) throws Exception {
        query((QueryContext) params);
    }

    public void query(QueryContext context) throws Exception {
        query((QueryState) context);
    }

    public void query(QueryState state) throws Exception {
        query((QueryResult2) state);
    }

    public void query(QueryResult2 result) throws Exception {
        query((QueryResult) result);
    }

    public void query(QueryResult result) throws Exception {
        query((Result) result);
    }

    public void query(Result result) throws Exception {
    }

    /** Callers may type the callback for what the query stores rather than for the query's type, so any callback is taken. */
    @SuppressWarnings("unchecked")
    public AsyncQuery<T> setCallback(QueryCallback<?> callback) {
        this.callback = (QueryCallback<T>) callback;
        return this;
    }

    /** Starts the query; must be called on the main thread. */
    public AsyncQuery<T> execute(Void... params) {
        final Handler main = new Handler(Looper.getMainLooper());
        final QueryCallback<T> cb = callback;
        if (cb != null) {
            cb.onBegin();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Task holder = new Task();
                try {
                    query(holder);
                } catch (Exception e) {
                    if (holder.getError() == null) {
                        holder.error = e;
                    }
                }
                if (cb == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.handle(holder.getError(), holder.get(), holder.count);
                    }
                });
            }
        });
        return this;
    }

    /** Receives a query's outcome on the main thread. */
    public interface QueryCallback<T> {
        void onBegin();

        void handle(Exception error, T result, int count);
    }

    /** The name some callers give {@link QueryCallback}. */
    public interface Callback<T> extends QueryCallback<T> {
    }
}
