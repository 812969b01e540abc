/*
 * Shows a modal loading dialog with a rotating image and message text, kept as one static
 * instance. Every static show method first calls dismissLoading, then creates and shows a new
 * dialog, so only the latest one stays referenced. dismissLoading cancels that dialog, which also
 * stops the rotation.
 */
package net.ralrivel.project.megrez.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.ralrivel.project.cjjskjdx.R;
import net.ralrivel.project.megrezlib.widget.RotateBitmapView;

public class LoadingDialog extends AlertDialog implements View.OnClickListener {

    private CharSequence message;
    private TextView messageView;
    private RotateBitmapView refreshView;
    private boolean cancelable;
    /**
     * Set by the static show methods and cleared by dismissLoading only when the dialog was
     * showing and cancel did not throw.
     */
    public static LoadingDialog instance;
    /**
     * Stored by showMessageCancelableWithCallback; being static, it stays until another call
     * replaces it.
     */
    private static PreviewCallback listener;

    public static void dismissLoading() {
        // A dialog that exists but is not showing is left in instance untouched.
        if (instance != null) {
            if (instance.isShowing()) {
                try {
                    instance.cancel();
                    instance = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void showDefault(Context context) {
        showWithCancelable(context, false);
    }

    public static void showMessage(Context context, CharSequence message) {
        showMessageCancelable(context, message, false);
    }

    public static void showMessageWithCallback(Context context, CharSequence message, PreviewCallback l) {
        showMessageCancelableWithCallback(context, message, false, l);
    }

    public static void showMessageCancelable(Context context, CharSequence message, boolean cancelable) {
        dismissLoading();
        instance = new LoadingDialog(context, message, cancelable);
        instance.show();
    }

    public static void showMessageCancelableWithCallback(Context context, CharSequence message, boolean cancelable, PreviewCallback l) {
        listener = l;
        dismissLoading();
        instance = new LoadingDialog(context, message, cancelable);
        instance.show();
    }

    public static void showWithCancelable(Context context, boolean cancelable) {
        try {
            dismissLoading();
            // Uses the default loading text from resources. cancelable goes through setCancelable,
            // which also updates the field that onCreate reads.
            instance = new LoadingDialog(context, context.getString(R.string.common_loading_dialog));
            instance.setCancelable(cancelable);
            instance.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoadingDialog(Context context, CharSequence message) {
        this(context, message, false);
    }

    public LoadingDialog(Context context, CharSequence message, boolean cancelable) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public void cancel() {
        if (refreshView != null) {
            // Stopping the rotation here means every cancel path, including dismissLoading, ends
            // the animation.
            refreshView.stopRotation();
        }
        super.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after setContentView, so messageView and refreshView are null until
        // onCreate runs.
        setContentView(R.layout.loading_dialog_view);

        messageView = (TextView) findViewById(R.id.loading_dialog_text);
        refreshView = (RotateBitmapView) findViewById(R.id.loading_dialog_refresh);
        refreshView.setImageResource(R.mipmap.rotation_loading);


        // The constructor's message can only be applied here, once messageView exists.
        if (message != null) {
            setMessage(message);
        }

        Window window = getWindow();
        window.setAttributes(window.getAttributes());
        // Reapplies the stored flag, since the constructor only records it; touches outside the
        // dialog never cancel it.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // The field keeps the flag so onCreate can apply it again when the dialog is first
        // created.
        this.cancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
        // Needs messageView, which onCreate sets, so calling this before the dialog is created
        // throws NullPointerException.
        messageView.setText(message);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void show() {
        try {
            // Exceptions from showing the window are printed, not rethrown, so callers cannot tell
            // whether the dialog appeared.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
