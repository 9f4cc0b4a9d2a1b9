/*
 * Base activity that wraps every screen in a shared title bar above a ViewFlipper content area.
 * onCreate adds the activity to ActivityStack, inflates the base layout, binds the title views,
 * then routes the subclass layout through the overridden setContentView so it lands inside the
 * flipper, and finally calls initView, initData and initListener in that order. The title helpers
 * and openActivity variants work on the views bound there; onDestroy removes the activity from the
 * stack and clears Glide memory. checkPermissions requests storage and camera permissions one at a
 * time, and onRequestPermissionsResult shows a toast when one is refused.
 */
package com.ixvaza.agent.component.common.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ixvaza.agent.component.R;
import com.ixvaza.agent.component.util.ActivityHelper;
import com.ixvaza.agent.component.util.ActivityStack;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Title bar views found in onCreate; any helper called before super.onCreate finishes hits
     * null fields.
     */
    private RelativeLayout titleLayout;
    private TextView titleText;
    private RelativeLayout rightLayout;
    private RelativeLayout leftLayout;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView rightText;
    private View splitLine;
    /**
     * Holds the subclass content: both setContentView overrides add into it instead of replacing
     * the window content.
     */
    private ViewFlipper viewFlipper;

    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerEventBus only adds this activity to ActivityStack, matched by the remove in
        // onDestroy.
        registerEventBus();
        ActivityHelper.setup(this);
        // Calls the superclass version directly because this class's setContentView(int) would add
        // into viewFlipper, which has not been looked up yet.
        super.setContentView(R.layout.activity_base_layout);
        // These lookups must follow the base layout inflation above and come before any
        // setContentView call, which needs viewFlipper.
        this.titleLayout = findViewById(R.id.id_activity_base_title_layout);
        titleText = findViewById(R.id.id_activity_base_title_text);
        rightLayout = findViewById(R.id.id_activity_base_title_right_layout);
        leftLayout = findViewById(R.id.id_activity_base_title_left_layout);
        leftIcon = findViewById(R.id.id_activity_base_title_left_icon);
        rightIcon = findViewById(R.id.id_activity_base_title_right_icon);
        rightText = findViewById(R.id.id_activity_base_title_right_text);
        viewFlipper = findViewById(R.id.id_activity_base_viewflipper);
        rootView = findViewById(R.id.id_activity_base_root_view);
        splitLine = findViewById(R.id.id_activity_base_split_line);
        // Read once here; GONE removes the bar from layout so the content takes its space.
        titleLayout.setVisibility(isTitleBarEnabled() ? View.VISIBLE : View.GONE);
        // A layout id of 0 skips inflation, leaving the subclass to call setContentView(View)
        // itself.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }

        // Runs after the content is inside the flipper, so initView can find its views; initData
        // and then initListener follow in this fixed order.
        initView();
        initData();
        initListener();
    }

    public abstract void initListener();

    public abstract void initData();

    public abstract void initView();

    /**
     * 设置布局
     */
    public abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        // Keeps ActivityStack from holding destroyed activities.
        ActivityStack.getInstance().remove(this);
        // Drops Glide's memory cache and trims it before hinting the JVM to collect; System.gc
        // only requests a collection.
        Glide.get(this).clearMemory();
        Glide.get(this).trimMemory(60);
        System.gc();
        super.onDestroy();
    }

    /**
     * Shows the left area with the given icon and makes a tap anywhere on leftLayout finish this
     * activity.
     */
    public void showBackButton(int drawableId) {
        leftLayout.setVisibility(View.VISIBLE);
        leftIcon.setImageResource(drawableId);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showLeftButton(int drawableId, View.OnClickListener onClickListener) {
        leftLayout.setVisibility(View.VISIBLE);
        leftIcon.setImageResource(drawableId);
        // The listener goes on the icon, not leftLayout, so taps on the rest of leftLayout keep
        // whatever listener it already had, such as the finish from showBackButton.
        leftIcon.setOnClickListener(onClickListener);
    }

    /**
     * Only reveals the right area and sets its icon; taps are handled by whatever
     * setRightClickListener installed.
     */
    public void showRightIcon(int resId) {
        rightLayout.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(resId);
    }

    public void showRightText(int strId) {
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setText(getString(strId));
    }

    public void launchForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void setTitleText(int strId) {
        titleText.setText(getString(strId));
    }

    public void showRightText(String strId) {
        // Only an empty string hides the right area; any other value, null included, shows it.
        rightLayout.setVisibility("".equals(strId) ? View.GONE : View.VISIBLE);
        rightText.setText(strId);
    }

    public void setSplitLineVisible(boolean isVisible) {
        splitLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * setCenterTitle, setPageTitle, setTitleRes, setToolbarTitle and setActivityTitle all delegate
     * to setTitleText with no extra behaviour.
     */
    public void setCenterTitle(int strId) {
        setTitleText(strId);
    }

    public void setCenterTitle(String title) {
        setTitleText(title);
    }

    public void setPageTitle(int strId) {
        setTitleText(strId);
    }

    public void setTitleRes(int strId) {
        setTitleText(strId);
    }

    public void setToolbarTitle(int strId) {
        setTitleText(strId);
    }

    public void setActivityTitle(int strId) {
        setTitleText(strId);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    /**
     * Same as setRightClickListener: the listener is attached to the whole right layout.
     */
    public void setOnRightClickListener(View.OnClickListener listener) {
        setRightClickListener(listener);
    }

    public void openActivity(Class<?> activity) {
        // Null extras start the activity with a bare Intent.
        openActivity(activity, null);
    }

    public void openActivityForResult(Class<?> activity, int requestCode) {
        Intent intent = new Intent(this, activity);
        startActivityForResult(intent, requestCode);
    }

    public void openActivity(Class<?> activity, Bundle extras) {
        Intent intent = new Intent(this, activity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes match checkPermissions: 101 read storage, 102 write storage, 103 camera. Each
        // request there asks for one permission, so only the first result is checked; a grant does
        // nothing, while a refusal or an empty result array shows a toast.
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(this, "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show();
                }
                break;

            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "请打开存储读写权限，确保APP正常运行", Toast.LENGTH_LONG).show();
                }
                break;
            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "没有摄像头权限我什么都做不了哦!", Toast.LENGTH_LONG).show();
                }
                break;

            default:
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager;
        // With a focused view, the touch only hides the soft keyboard and returns that call's
        // result, skipping super.onTouchEvent; with no focus the default handling runs.
        if (getCurrentFocus() != null) {
            manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    public void registerEventBus() {
        ActivityStack.getInstance().addActivity(this);
    }

    public boolean isTitleBarEnabled() {
        // Consulted once in onCreate, so changing its result later has no effect; call
        // hideTitleBar instead.
        return true;
    }

    @Override
    public void setContentView(int layoutId) {
        // A null root means the layout's own root LayoutParams are not built; the override below
        // supplies MATCH_PARENT in both directions.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(layoutId, null);
        setContentView(view);
    }

    @Override
    public void setContentView(View view) {
        // Each call adds one more child to viewFlipper without removing earlier ones, so calling
        // it twice leaves two content views in the flipper.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f);
        viewFlipper.addView(view, params);
    }

    public void hideTitleBar() {
        titleLayout.setVisibility(View.GONE);
    }

    /**
     * Checks write storage, then read storage, then camera, requesting only the first one missing
     * and returning false; the caller must call again after the result to reach the next. Returns
     * true only when all three are granted.
     */
    public boolean checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            // The answer arrives later in onRequestPermissionsResult under request code 102.
            return false;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
            return false;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 103);
            return false;
        }
        return true;


    }

}
