// Stand-in for the exocr card recognition engine (exocr, a device engine not rebuilt): the engine's
// set-up. There is no engine to load here; it only remembers the application context.
package exocr.engine;

import android.content.Context;

public class EngineManager {

    private static final EngineManager INSTANCE = new EngineManager();

    private Context context;

    public static EngineManager getInstance() {
        return INSTANCE;
    }

    public void initEngine(Context context) {
        this.context = context.getApplicationContext();
    }
}
