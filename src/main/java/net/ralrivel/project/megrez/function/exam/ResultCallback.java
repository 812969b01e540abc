/*
 * Callback that receives a result code and a message, both as strings.
 */
package net.ralrivel.project.megrez.function.exam;

public interface ResultCallback {
    void onResult(String resultCode, String resultMsg);
}
