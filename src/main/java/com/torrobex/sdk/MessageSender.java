/*
 * Delivers a JSON event to the tracking endpoint through HttpAPI, blocking the thread that calls
 * Send until the server answers 200 or Fini stops it. Send waits on mNetworkLock while
 * SetNetworkAvailable has reported no network. It then posts via Track and sleeps on mSendLock
 * until onSuccess or onFailure sets mSendResult. Any non-200 answer, failure or exception leads to
 * a backoff wait before the next attempt. Fini sets mDrain and wakes both locks so a blocked Send
 * returns false, and the reply listener is called only on success.
 */
package com.torrobex.sdk;

import com.loopj.android.http.RequestHandle;
import com.torrobex.sdk.http.HttpAPI;
import com.torrobex.sdk.http.HttpCallback;

import org.json.JSONObject;

public class MessageSender implements HttpCallback {
    public static interface OnMessageReplyListener {
        public void OnMessageReply(String event, JSONObject response);
    }

    public Object mLock;
    public JSONObject mResponse;
    public int mStatusCode;

    private HttpAPI mAPI = null;
    /**
     * Set by Fini; ends the Send loop at its next check.
     */
    private boolean mDrain = false;
    private boolean mNetworkAvailable = false;
    private Object mNetworkLock = new Object();
    private OnMessageReplyListener mListener = null;

    private Object mSendLock = new Object();
    /**
     * Set by a callback under mSendLock, so WaitResult does not block when the reply arrived
     * before it started waiting.
     */
    private boolean mSendResult = false;
    private RequestHandle mRequestHandle = null;

    public MessageSender(HttpAPI api) {
        mAPI = api;
    }

    public void Fini() {
        mDrain = true;
        synchronized (mNetworkLock) {
            if (!mNetworkAvailable) {
                mNetworkLock.notifyAll();
            }
        }

        synchronized (mSendLock) {
            if (mRequestHandle != null) {
                mRequestHandle.cancel(true);
            }
            mSendLock.notifyAll();
        }
        mListener = null;
    }

    public void SetOnMessageReplyListener(OnMessageReplyListener listener) {
        mListener = listener;
    }

    /**
     * Wakes waiting senders only on a false-to-true change; repeating true or going false wakes
     * nobody.
     */
    public void SetNetworkAvailable(boolean available) {
        synchronized (mNetworkLock) {
            boolean oldState = mNetworkAvailable;
            mNetworkAvailable = available;
            if (!oldState && mNetworkAvailable) {
                mNetworkLock.notifyAll();
            }
        }
    }

    public boolean Send(JSONObject body) {
        boolean bRet = false;

        // Backoff in seconds: the waits run 5, 10, 20, 40, 80, 160, 320, then 600 each time,
        // because the doubled 640 is capped.
        int interval = 5;
        boolean bRetry = false;
        while (!mDrain) {
            synchronized (mNetworkLock) {
                try {
                    if (!mNetworkAvailable) {
                        mNetworkLock.wait();
                        continue;
                    }
                } catch (Exception e) {
                    continue;
                }
            }

            if (bRetry) {
                synchronized (mSendLock) {
                    int next = interval << 1;
                    if (next >= 600) {
                        next = 600;
                    }
                    try {
                        mSendLock.wait(interval * 1000);
                    } catch (InterruptedException e) {
                        interval = next;
                        continue;
                    }
                    interval = next;
                }
                // After a backoff the loop restarts, so mDrain and the network state are checked
                // again before the resend.
                bRetry = false;
                continue;
            }

            bRetry = true;
            try {
                // Clears the previous attempt's status and reply so a stale 200 cannot be read; -1
                // means no reply yet.
                Reset();
                mRequestHandle = mAPI.Track(body, this);
                try {
                    WaitResult();
                } catch (InterruptedException e) {
                    continue;
                }

                // onFailure stores -1, so only a callback reporting exactly 200 ends the loop with
                // true.
                if (mStatusCode == 200) {
                    OnMessageReplyListener listener = mListener;
                    if (listener != null) {
                        listener.OnMessageReply(body.getString("type"), mResponse);
                    }
                    bRet = true;
                    break;
                }
                bRetry = true;
                continue;
            } catch (Exception e) {
                bRetry = true;
            }
        }
        return bRet;
    }

    private void Reset() {
        synchronized (mSendLock) {
            mSendResult = false;
            mRequestHandle = null;
            mStatusCode = -1;
            mResponse = null;
        }
    }

    private void WaitResult() throws InterruptedException {
        synchronized (mSendLock) {
            if (!mSendResult) {
                mSendLock.wait();
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, JSONObject res) {
        mStatusCode = statusCode;
        mResponse = res;
        synchronized (mSendLock) {
            mSendResult = true;
            mSendLock.notifyAll();
        }
    }

    @Override
    public void onFailure(int statusCode, JSONObject res) {
        mStatusCode = -1;
        mResponse = res;
        synchronized (mSendLock) {
            mSendResult = true;
            mSendLock.notifyAll();
        }
    }
}
