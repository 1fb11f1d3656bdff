// Stand-in for the Tapsell ad SDK's AdRequestCallback: the answer to an ad request.
package ir.tapsell.sdk;

public interface AdRequestCallback {
    void onResponse(String[] adId);

    void onFailed(String message);
}
