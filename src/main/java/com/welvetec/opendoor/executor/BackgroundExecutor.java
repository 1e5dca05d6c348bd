/*
 * Runs background work on a shared thread pool, reached through a lazily created singleton that
 * also owns a dedicated handler thread and a main-thread handler. Tasks enter the pool either
 * directly through execute or as messages posted to the worker handler, which unwraps them and
 * passes them on to the same pool.
 */
package com.welvetec.opendoor.executor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundExecutor {
    public static final ThreadFactory threadFactory = new ThreadNamer();
    /**
     * The pool keeps 10 core threads and queues up to 10 tasks; only when that queue is full does
     * it add threads, up to 128, which idle out after one second. Beyond that, DiscardPolicy drops
     * tasks without any error.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(10);
    public static final ExecutorService executor = new ThreadPoolExecutor(10, 128,
            1L, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardPolicy());

    public HandlerThread handlerThread = null;

    // 后台工作线程的Handler，把消息中的任务交给线程池执行
    public WorkerHandler workerHandler = null;

    // 主线程的Handler
    public MainHandler mainHandler;

    /**
     * Starting the thread before asking for its looper lets the worker handler bind to a running
     * looper.
     */
    private BackgroundExecutor() {
        handlerThread = new HandlerThread("BackgroundExecutor_thread");
        handlerThread.start();
        workerHandler = new WorkerHandler(handlerThread.getLooper());
        mainHandler = new MainHandler(Looper.getMainLooper());
    }

    public static BackgroundExecutor getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the thread and handlers are
     * created then, once.
     */
    public static class InstanceHolder {
        public static BackgroundExecutor instance = new BackgroundExecutor();
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }


    static class ThreadNamer implements ThreadFactory {
        public final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "BackgroundExecutor #" + counter.getAndIncrement());
        }
    }

    public class WorkerHandler extends Handler {

        public WorkerHandler(Looper looper) {
            super(looper);
        }

        /**
         * Only a message whose what equals 20141102 is handled, and its obj must be a Runnable;
         * other values are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int what = msg.what;
            switch (what) {
                // 消息携带待执行的任务
                case 20141102:
                    Runnable task = (Runnable) msg.obj;
                    execute(task);
                    break;
            }
        }
    }

    public class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }
    }
}
