package com.ixvaza.agent.component.util;

import com.ixvaza.agent.component.common.base.SharedPrefs;

import java.util.List;

/**
 * Checks drawn gesture patterns: setting one takes two equal drawings and stores the pattern under
 * the given key; verifying compares a drawing with the stored pattern and allows five attempts.
 * After each drawing, isSuccess and message describe the result.
 */
public class GestureManager {

    private static final int MIN_POINTS = 4;

    private static final int MAX_ATTEMPTS = 5;

    private String message;

    private boolean success;

    private boolean verified;

    private String firstPattern;

    private int failures;

    public void saveGesture(List<Integer> hitIndexList, String patternKey) {
        success = false;
        verified = false;
        if (hitIndexList == null || hitIndexList.size() < MIN_POINTS) {
            firstPattern = null;
            message = "至少连接" + MIN_POINTS + "个点，请重新绘制";
            return;
        }
        String pattern = toPattern(hitIndexList);
        if (firstPattern == null) {
            firstPattern = pattern;
            message = "请再次绘制解锁图案";
            success = true;
        } else if (firstPattern.equals(pattern)) {
            SharedPrefs.put(patternKey, pattern);
            message = "设置成功";
            success = true;
            verified = true;
        } else {
            firstPattern = null;
            message = "与上次绘制不一致，请重新绘制";
        }
    }

    public void verifyGesture(List<Integer> hitIndexList, String patternKey) {
        String stored = (String) SharedPrefs.get(patternKey, "");
        if (hitIndexList != null && !stored.isEmpty() && stored.equals(toPattern(hitIndexList))) {
            message = "解锁成功";
            success = true;
            verified = true;
        } else {
            failures++;
            message = "密码错误，还可以再输入" + (MAX_ATTEMPTS - failures) + "次";
            success = false;
            verified = false;
        }
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isVerified() {
        return verified;
    }

    private static String toPattern(List<Integer> hitIndexList) {
        StringBuilder builder = new StringBuilder();
        for (Integer index : hitIndexList) {
            builder.append(index);
        }
        return builder.toString();
    }
}
