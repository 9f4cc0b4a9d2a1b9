// Stand-in for the JPush Android SDK (cn.jpush.android, not served): the answer to setting an alias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** responseCode 0 means the alias (and tags, null when none were set) were taken. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
