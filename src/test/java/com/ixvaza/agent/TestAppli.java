package com.ixvaza.agent;

import com.ixvaza.agent.component.ContextHolder;
import com.ixvaza.agent.component.common.NetConfig;
import com.ixvaza.agent.component.util.crypto.RequestSigner;
import com.ixvaza.agent.kernel.Appli;

import java.lang.reflect.Field;

/**
 * The host's part for tests: Robolectric makes a new Application for every test in one JVM, while ContextHolder may be set once
 * per process; this clears it first, then points the app at the stand-in backend on 127.0.0.1.
 */
public class TestAppli extends Appli {
    @Override
    public void onCreate() {
        try {
            Field context = ContextHolder.class.getDeclaredField("context");
            context.setAccessible(true);
            context.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        NetConfig.baseUrl = Harness.server().url();
        RequestSigner.publicKey = Harness.server().publicKey();
        RequestSigner.privateKey = Harness.server().privateKey();
    }
}
