/*
 * Builds the two custom views: a titleless loading dialog with a message, and a short toast with
 * an icon beside its text.
 */
package talleno.bocai.com.talleno.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import talleno.bocai.com.talleno.R;

/**
 * The loading dialog and the toast with an icon.
 */
public class ViewUtil {

    //加载框：未显示，由调用者 show()/dismiss()
    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.dialog_loading_txt)).setText(msg);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The transparent window background lets only the inflated layout show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog do not close it, but the back key still can because
        // cancelable keeps its default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    //带图标的toast
    public static void showCustomToast(Context context, String msg, int iconResId) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);
        ((ImageView) view.findViewById(R.id.toast_custom_img)).setImageResource(iconResId);
        ((TextView) view.findViewById(R.id.toast_custom_txt)).setText(msg);
        // A Toast made with new and given its view through setView shows the inflated layout
        // instead of the standard text toast.
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
