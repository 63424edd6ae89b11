// Stand-in for the UC game SDK: init, pay and exit answer the registered receivers' @Subscribe methods on the main looper; pay is unpaid and exit cancelled unless a test says otherwise.
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {
    private static final int INIT_SUCCESS = 1;
    private static final int PAY_SUCCESS = 7;
    private static final int PAY_FAIL = 8;
    private static final int EXIT = 15;
    private static final int EXIT_CANCELED = 16;

    private static final UCGameSdk sDefaultSdk = new UCGameSdk();
    private static boolean sPaid = false;
    private static boolean sExitConfirmed = false;
    private final List<SDKEventReceiver> mReceivers = new CopyOnWriteArrayList<SDKEventReceiver>();
    private boolean mInited = false;

    public static UCGameSdk defaultSdk() {
        return sDefaultSdk;
    }

    /**
     * Test hook, called only by tests: true makes pay answer paid (7) instead of unpaid (8).
     */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /**
     * Test hook, called only by tests: true makes exit answer exit (15) instead of cancelled (16).
     */
    public static void setExitConfirmed(boolean exitConfirmed) {
        sExitConfirmed = exitConfirmed;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (!mReceivers.contains(receiver)) {
            mReceivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        mReceivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
        mInited = true;
        answer(INIT_SUCCESS, null);
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        String orderId = String.valueOf(params.get("cp_order_id"));
        if (sPaid) {
            Bundle bundle = new Bundle();
            bundle.putString("cp_order_id", orderId);
            bundle.putString("order_amount", String.valueOf(params.get("order_amount")));
            answer(PAY_SUCCESS, bundle);
        } else {
            answer(PAY_FAIL, "order " + orderId + " not paid");
        }
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (sExitConfirmed) {
            answer(EXIT, "exit");
        } else {
            answer(EXIT_CANCELED, "exit canceled");
        }
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
        if (!mInited) {
            throw new AliNotInitException("sdk is not initialised");
        }
    }

    /**
     * Later on the main looper, calls each registered receiver's @Subscribe(event) methods, with
     * arg when the method takes one.
     */
    private void answer(final int event, final Object arg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : mReceivers) {
                    for (Method method : receiver.getClass().getDeclaredMethods()) {
                        Subscribe subscribe = method.getAnnotation(Subscribe.class);
                        if (subscribe == null || subscribe.event() != event) {
                            continue;
                        }
                        method.setAccessible(true);
                        try {
                            if (method.getParameterTypes().length == 0) {
                                method.invoke(receiver);
                            } else {
                                method.invoke(receiver, arg);
                            }
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        });
    }
}
