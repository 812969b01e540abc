/*
 * Loads local image files into ImageViews in the background, using a memory cache. loadImage sends
 * cache hits straight to UiHandler and queues misses as LoadTask runnables in taskQueue. Each
 * queued task sends one message to the looper thread, where LoaderHandler takes a task in FIFO or
 * LIFO order and passes it to a fixed thread pool. poolSemaphore ties that hand-off to the pool
 * size, and handlerSemaphore makes the first addTask wait until the looper thread has created
 * loaderHandler.
 */
package net.ralrivel.project.megrez.widget.chooseimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ImageLoader {

    /**
     * Single shared instance; getInstance uses its arguments only on the call that creates it.
     */
    private static ImageLoader instance;
    ExecutorService threadPool;
    private Type type = Type.LIFO;
    private LinkedList<Runnable> taskQueue;
    Handler uiHandler;
    private Thread loaderThread;
    Handler loaderHandler;
    /**
     * Holds one permit per pool thread; LoaderHandler takes one per dispatched task and each
     * LoadTask gives it back.
     */
    volatile Semaphore poolSemaphore;
    /**
     * Starts at zero, so a caller of addTask blocks until LoaderThread releases the single permit
     * after setting loaderHandler.
     */
    volatile Semaphore handlerSemaphore = new Semaphore(0);

    private LruCache<String, Bitmap> cache;
    private int threadCount = 1;


    private ImageLoader(int sequence, Type type) {
        init(sequence, type);
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        // Downsamples only when both sides exceed the request. For example, 1000x2000 against
        // 240x320 gives round(4.17)=4 and round(6.25)=6, so inSampleSize is 6.
        if (width > reqWidth && height > reqHeight) {
            int widthRadio = Math.round(width * 1.0F / reqWidth);
            int heightRadio = Math.round(height * 1.0F / reqHeight);
            inSampleSize = Math.max(widthRadio, heightRadio);
        }

        return inSampleSize;
    }

    //从图片路径path获取bitmap
    Bitmap getBitmapFromCache(String path) {
        return cache.get(path);
    }

    Bitmap decodeSampledBitmap(String path, int width, int height) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = calculateInSampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    final synchronized Runnable getTask() {
        if (type == Type.FIFO) {
            // Each task added sends exactly one message and each message removes one task, so the
            // queue holds an entry whenever this runs.
            return taskQueue.removeFirst();
        } else if (type == Type.LIFO) {
            return taskQueue.removeLast();
        }
        return null;
    }



    public static ImageLoader getInstance(int sequence, Type type) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(sequence, type);
                }
            }
        }
        return instance;
    }

    //同步方法
    private synchronized void addTask(Runnable runnable) {
        try {
            // 请求一个信号量，这里是为了停止请求，而等待loaderHandler被创建
            if (loaderHandler == null) {
                handlerSemaphore.acquire();
            }
        } catch (InterruptedException e) {
        }
        taskQueue.add(runnable);
        loaderHandler.sendEmptyMessage(0x110);

    }

    void addBitmapToCache(String path, Bitmap bitmap) {
        // The first bitmap stored for a path is kept; later ones and null results are not stored.
        if (getBitmapFromCache(path) == null) {
            if (bitmap != null) {
                cache.put(path, bitmap);
            }
        }
    }

    private void init(int sequence, Type type) {
        //后台Looper线程开启
        loaderThread = new LoaderThread(this);
        loaderThread.start();

        long maxMemory = Runtime.getRuntime().maxMemory();
        // One fifth of the maximum heap, truncated to int, is the capacity handed to BitmapCache.
        int cacheMemory = (int) (maxMemory / 5);

        cache = new BitmapCache(this, cacheMemory);

        threadPool = Executors.newFixedThreadPool(sequence);
        poolSemaphore = new Semaphore(sequence);
        taskQueue = new LinkedList<Runnable>();
        this.type = type == null ? Type.LIFO : type;

    }

    public void loadImage(final String path, final ImageView view) {
        try {
            // The tag records the latest path requested for this view, and UiHandler compares
            // against it before setting a bitmap.
            view.setTag(path);
            // Created lazily on the thread of the first loadImage call, so UiHandler binds to that
            // thread's looper and every result is delivered there.
            if (uiHandler == null) {
                uiHandler = new UiHandler(this);
            }
            Bitmap bitmap = getBitmapFromCache(path);
            if (bitmap != null) {
                ImageHolder holder = new ImageHolder(this);
                holder.bitmap = bitmap;
                holder.view = view;
                holder.path = path;
                Message message = Message.obtain();
                message.obj = holder;
                uiHandler.sendMessage(message);
            } else {
                //发送加载任务
                addTask(new LoadTask(this, path, view));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum Type {
        FIFO, LIFO;
    }
}
