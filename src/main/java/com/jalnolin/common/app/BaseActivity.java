package com.jalnolin.common.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.jalnolin.application.app.MainApplication;
import com.jalnolin.application.app.MainApplicationComponent;
import com.jalnolin.common.R;

import org.apache.log4j.Logger;

import java.util.List;

import butterknife.ButterKnife;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of the app's activities. onCreate runs the steps a screen fills in, in this order:
 * setupActivityComponent (injection, before the framework's onCreate), superOnCreateIml (the
 * framework's onCreate), onCreateImpl, onSetupActionBar. The views a screen binds are bound as soon as
 * its content view is set. Screens slide in and out unless they ask
 * for the default transition. Back (and the up button) goes first to the shown fragments that
 * implement BackPressedCallback.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Uses getClass(), so log lines carry the subclass's name, not BaseActivity.
     */
    protected final Logger mLogger = Logger.getLogger(getClass());

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the Calligraphy default font that MainApplicationDelegate configures.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before the framework's onCreate, because fragments restored during that
        // call may already read injected fields.
        setupActivityComponent(((MainApplication) getApplication()).appComponent());
        // An override of superOnCreateIml must call super. Otherwise the framework's onCreate
        // never runs and Android stops the activity.
        superOnCreateIml(savedInstanceState);
        if (!useDefaultTransition()) {
            // Entering slides in from the right. finish uses the mirrored animation.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        onCreateImpl(savedInstanceState);
        onSetupActionBar();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Bound on every content change, so each setContentView binds the views again. Nothing can
        // be bound before the content view exists.
        ButterKnife.bind(this);
    }

    /**
     * Runs the framework's onCreate; screens that must act right after it override this and call
     * super first.
     */
    public void superOnCreateIml(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Injects the screen from the application component.
     */
    protected abstract void setupActivityComponent(MainApplicationComponent appComponent);

    /**
     * Sets up the action bar of the screen's theme (title, up button).
     */
    protected abstract void onSetupActionBar();

    /**
     * The screen's own onCreate work (content view, fragments).
     */
    protected abstract void onCreateImpl(Bundle savedInstanceState);

    /**
     * True keeps the platform's window animations instead of the slide in and out.
     */
    protected boolean useDefaultTransition() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button that onSetupActionBar turns on goes back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Only visible fragments are asked, in list order. The first one that returns true
                // ends the back press.
                if (fragment instanceof BackPressedCallback && fragment.isVisible()
                        && ((BackPressedCallback) fragment).onBackPressed()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        if (!useDefaultTransition()) {
            // Runs after super.finish, so the closing slide replaces the platform's close
            // animation.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * A fragment that wants the back press first: true when it handled it (the activity then does
     * nothing more), false to let the activity go back as usual.
     */
    public interface BackPressedCallback {
        boolean onBackPressed();
    }
}
