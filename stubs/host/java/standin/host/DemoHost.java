// Stand-in for a phone running one of the video player's demo programs (com.example.textjar1, com.example.textvedio)
// under Robolectric: starts the stand-in video relay with the seed data, points the player library's login address at
// it (the setting a phone would have) and goes through the demo as a user would, printing what each screen shows.
// Not a test; the demo tests take the same steps through its static methods.
package standin.host;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.example.textjar1.MainActivity;
import com.example.textvedio.MyApplication;
import com.example.textvedio.SqCtoPlayer;
import com.example.textvedio.VedioListFragment;
import com.jalnolin.application.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import cn.com.zalrifen.vedio.DataForSqcto;
import cn.com.zalrifen.vedio.LoginInfo;
import cn.com.zalrifen.vedio.utils.CommonFunc;
import cn.com.zalrifen.vedio.utils.Const;
import cn.com.zalrifen.vedio.utils.Response;
import standin.backend.Store;
import standin.video.VideoRelay;

import static org.robolectric.Shadows.shadowOf;

public final class DemoHost {
    private DemoHost() {
    }

    /** Runs the demo named by the first argument (or -Ddemo=): textjar1 (the default) or textvedio. */
    public static void main(String[] args) {
        String demo = args.length > 0 ? args[0] : System.getProperty("demo", "textjar1");
        Result result = JUnitCore.runClasses("textvedio".equals(demo) ? Textvedio.class : Textjar1.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** A relay with the seed data, and the player library's login address pointed at it. */
    public static VideoRelay startRelay() {
        try {
            VideoRelay relay = VideoRelay.launch(Store.seed());
            // This overwrites the static address the player library logs in to, so it has to run
            // before textjar1Login or textvedioStart builds a request.
            Const.HOST_NAME = "http://127.0.0.1:" + relay.port() + "/";
            return relay;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** textjar1: its login form, filled in and sent; the player screen it opens on success, else null. */
    public static Activity textjar1Login(String member, String password) {
        Activity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText(member);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        find(login.getWindow().getDecorView(), Button.class).performClick();
        if (!Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000)) {
            return null;
        }
        return Screens.launch(Screens.nextActivity());
    }

    static android.view.View find(android.view.View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * textvedio has no login of its own: logs in through the player library as textjar1 does, puts the login where
     * textvedio reads it, and opens its player screen with the channel grid beside it.
     */
    public static SqCtoPlayer textvedioStart(String member, String password) {
        Response res = new Response(Const.HOST_NAME + Const.LOGIN_URL, true);
        res.httpRespose(String.format(Const.LOGIN_REQ, member, password), RuntimeEnvironment.getApplication().getPackageName(), null, null);
        LoginInfo info = CommonFunc.getLoginInfo(res);
        MyApplication.mLoginInfo = info;
        MyApplication.dataforsqcto = DataForSqcto.getInstance();
        DataForSqcto.getInstance().setmLoginInfo(info);
        DataForSqcto.getInstance().setIndex(0);
        DataForSqcto.getInstance().setChannalNum(0);
        SqCtoPlayer player = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), SqCtoPlayer.class).putExtra("name", member));
        player.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VedioListFragment()).commitNow();
        return player;
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(application = com.example.textjar1.MyApplication.class, shadows = ShadowH264PackageMP4.class)
    public static class Textjar1 {
        @Test
        public void run() {
            VideoRelay relay = startRelay();
            Activity player = textjar1Login(System.getProperty("member", "gulou"), System.getProperty("password", "123456"));
            if (player == null) {
                System.out.println("== login refused");
                return;
            }
            player.findViewById(R.id.btn_restart).performClick();
            Screens.waitFor(() -> false, 3000);
            System.out.println(Screens.describe(player));
            System.out.println("== relay: " + relay.records("relay_streams"));
            relay.stop();
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(application = com.example.textvedio.MyApplication.class, shadows = ShadowH264PackageMP4.class)
    public static class Textvedio {
        @Test
        public void run() {
            VideoRelay relay = startRelay();
            SqCtoPlayer player = textvedioStart(System.getProperty("member", "xinjiekou"), System.getProperty("password", "654321"));
            Screens.waitFor(() -> false, 3000);
            System.out.println(Screens.describe(player));
            System.out.println("== relay: " + relay.records("relay_streams"));
            relay.stop();
        }
    }
}
