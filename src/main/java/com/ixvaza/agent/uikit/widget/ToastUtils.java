package com.ixvaza.agent.uikit.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvaza.agent.uikit.R;
import com.ixvaza.agent.uikit.utils.DensityUtils;

/**
 * 自定义Toast
 */

public class ToastUtils {
    private static TextView messageView;
    private static View toastView;

    public ToastUtils(Context context) {
    }

    /**
     * 获得一个Toast
     *
     * @param ctx
     * @param messageRes
     * @param duration   Toast.LENGTH_LONG,Toast.LENGTH_SHORT
     * @return
     */
    public static Toast makeToast(Context ctx, int messageRes, int duration) {
        // Builds a toast with the custom layout, 80dp above the bottom, but does not show it. The
        // caller must call show(). messageRes must be a valid string resource.
        Toast result = new Toast(ctx);
        //获取Toast自己的view
        View toastView=LayoutInflater.from(ctx).inflate(R.layout.layout_toast,null);
        TextView messageView=(TextView)toastView.findViewById(R.id.layout_toast_message);
        //加载是哟个自定义的布局
        messageView.setText(messageRes);
        result.setView(toastView);
        result.setDuration(duration);

        result.setGravity(Gravity.BOTTOM,0, DensityUtils.dip2px(ctx,80));
        return result;
    }

    /**
     * 带文字的Toast
     *
     * @param ctx
     * @param messageRes
     * @param duration   Toast.LENGTH_LONG,Toast.LENGTH_SHORT
     * @return
     */
    public static Toast makeToastText(Context ctx, String messageRes, int duration) {
        // Same as makeToast but with literal text. Null or blank text is not filtered here.
        Toast result = new Toast(ctx);
        //获取Toast自己的view
        View toastView=LayoutInflater.from(ctx).inflate(R.layout.layout_toast,null);
        TextView messageView=(TextView)toastView.findViewById(R.id.layout_toast_message);
        //加载是哟个自定义的布局
        messageView.setText(messageRes);
        result.setView(toastView);
        result.setDuration(duration);
        result.setGravity(Gravity.BOTTOM,0, DensityUtils.dip2px(ctx,80));
        return result;
    }

    /**
     * show a long time Toast with Int Res
     * @param pContext the current application context
     * @param pTextRes Res ID
     */
    public static void showLong(Context pContext, int pTextRes) {
        showToast(pContext, pTextRes, Toast.LENGTH_LONG);
    }

    public static void showShort(Context pContext, int pTextRes) {
        showToast(pContext, pTextRes, Toast.LENGTH_SHORT);
    }

    /**
     * show a short time Toast with Strig msg
     * @param pContext the current application context
     * @param pText show this content
     */
    public static void showShort(Context pContext, String pText) {
        // Null, empty or whitespace-only text shows nothing.
        if (TextUtils.isEmpty(pText)||"".equals(pText.trim())) {
            return;
        }
        showToastText(pContext, pText, Toast.LENGTH_SHORT);
    }

    /**
     * show a Toast with Int Res
     * @param pContext the current application context
     * @param pDuration Toast time
     * @param pTextRes Res ID
     */
    public static void showToast(Context pContext, int pTextRes, int pDuration) {
        // Returns quietly for a null context or a finishing Activity, before the resource is
        // resolved.
        if(pContext == null) {
            return;
        }
        if (pContext != null && pContext instanceof Activity && ((Activity) pContext).isFinishing()) {
            return;
        }
        // The resolved string still goes through the blank-text check in showToastText.
        showToastText(pContext, pContext.getString(pTextRes), pDuration);
    }

    /**
     * show a Long time Toast with String msg
     * @param pContext the current application context
     * @param pInfo Toast content
     */
    public static void showLong(Context pContext, String pInfo) {
        if (TextUtils.isEmpty(pInfo)||"".equals(pInfo.trim())) {
            return;
        }
        showToastText(pContext, pInfo, Toast.LENGTH_LONG);
    }

    /** Short toast with the text; blank text shows nothing. */
    public static void showText(Context pContext, String pText) {
        showShort(pContext, pText);
    }

    public static void showMessage(Context pContext, String pText) {
        showShort(pContext, pText);
    }

    public static void showMessage(Context pContext, int pTextRes) {
        showRes(pContext, pTextRes);
    }

    /** Short toast with the string resource. */
    public static void showRes(Context pContext, int pTextRes) {
        showToast(pContext, pTextRes, Toast.LENGTH_SHORT);
    }

    public static void show(Context pContext, int pTextRes) {
        showRes(pContext, pTextRes);
    }

    /**
     * Uses the platform's default toast, not layout_toast as makeToast does. Skips a null context,
     * a finishing Activity and blank text.
     */
    public static void showToastText(Context pContext, String pInfo, int pDuration) {
        if(pContext == null) {
            return;
        }
        if (pContext != null && pContext instanceof Activity && ((Activity) pContext).isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(pInfo)&&!"".equals(pInfo.trim())) {
            Toast.makeText(pContext, pInfo, pDuration).show();
        }
    }
}
