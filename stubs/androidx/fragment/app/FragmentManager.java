// Stand-in for androidx.fragment (AAR-only): FragmentManager, the part the app calls.
// Runs transactions (add/replace/remove/hide/show/attach/detach, back stack) and moves every added
// fragment through its lifecycle to the state of its host (the activity or the parent fragment).
package androidx.fragment.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {

    final FragmentActivity mHost;
    final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    final ArrayList<Fragment> mActive = new ArrayList<>();
    final ArrayList<FragmentTransaction> mBackStack = new ArrayList<>();
    final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    final Handler mHandler = new Handler(Looper.getMainLooper());
    int mCurState = Fragment.INITIALIZING;
    boolean mStateSaved;
    boolean mExecuting;

    final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            execPendingActions();
        }
    };

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public boolean isStateSaved() {
        return mStateSaved;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            if (tag.equals(mActive.get(i).mTag)) {
                return mActive.get(i);
            }
        }
        return null;
    }

    // ---- transactions ------------------------------------------------------------------------

    int enqueueAction(FragmentTransaction transaction, boolean allowStateLoss) {
        if (!allowStateLoss && mStateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        mPending.add(transaction);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
        return transaction.mAddToBackStack ? mBackStack.size() + mPending.size() - 1 : -1;
    }

    void execSingleAction(FragmentTransaction transaction, boolean allowStateLoss) {
        if (!allowStateLoss && mStateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        execPendingActions();
        run(transaction);
    }

    boolean execPendingActions() {
        if (mExecuting) {
            return false;
        }
        boolean didSomething = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                run(mPending.remove(0));
                didSomething = true;
            }
        } finally {
            mExecuting = false;
        }
        for (int i = 0; i < mAdded.size(); i++) {
            if (mAdded.get(i).mChildFragmentManager != null) {
                mAdded.get(i).mChildFragmentManager.execPendingActions();
            }
        }
        return didSomething;
    }

    void run(FragmentTransaction t) {
        for (FragmentTransaction.Op op : t.mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    addFragment(f);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    for (int i = mAdded.size() - 1; i >= 0; i--) {
                        Fragment old = mAdded.get(i);
                        if (old.mContainerId == op.containerId && old != f) {
                            op.removed.add(old);
                            removeFragment(old, t.mAddToBackStack);
                        }
                    }
                    if (!mAdded.contains(f)) {
                        addFragment(f);
                    }
                    break;
                case FragmentTransaction.OP_REMOVE:
                    removeFragment(f, t.mAddToBackStack);
                    break;
                case FragmentTransaction.OP_HIDE:
                    setHidden(f, true);
                    break;
                case FragmentTransaction.OP_SHOW:
                    setHidden(f, false);
                    break;
                case FragmentTransaction.OP_DETACH:
                    detachFragment(f);
                    break;
                case FragmentTransaction.OP_ATTACH:
                    attachFragment(f);
                    break;
            }
        }
        if (t.mAddToBackStack) {
            mBackStack.add(t);
        }
    }

    void runReversed(FragmentTransaction t) {
        for (int k = t.mOps.size() - 1; k >= 0; k--) {
            FragmentTransaction.Op op = t.mOps.get(k);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    removeFragment(f, false);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    removeFragment(f, false);
                    for (int i = op.removed.size() - 1; i >= 0; i--) {
                        addFragment(op.removed.get(i));
                    }
                    break;
                case FragmentTransaction.OP_REMOVE:
                    addFragment(f);
                    break;
                case FragmentTransaction.OP_HIDE:
                    setHidden(f, false);
                    break;
                case FragmentTransaction.OP_SHOW:
                    setHidden(f, true);
                    break;
                case FragmentTransaction.OP_DETACH:
                    attachFragment(f);
                    break;
                case FragmentTransaction.OP_ATTACH:
                    detachFragment(f);
                    break;
            }
        }
    }

    void addFragment(Fragment f) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
        mAdded.add(f);
        f.mAdded = true;
        f.mRemoving = false;
        f.mFragmentManager = this;
        f.mParentFragment = mParent;
        if (!f.mDetached) {
            moveToState(f, mCurState);
        }
    }

    void removeFragment(Fragment f, boolean keepInstance) {
        mAdded.remove(f);
        f.mAdded = false;
        f.mRemoving = true;
        moveToState(f, keepInstance ? Math.min(mCurState, Fragment.CREATED) : Fragment.INITIALIZING);
        if (!keepInstance) {
            mActive.remove(f);
        }
    }

    /**
     * Hiding or showing does not invalidate the options menu, unlike the library, which does so
     * for a fragment with a visible menu.
     */
    void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) {
            return;
        }
        f.mHidden = hidden;
        if (f.mView != null) {
            f.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        f.onHiddenChanged(hidden);
    }

    void detachFragment(Fragment f) {
        if (f.mDetached) {
            return;
        }
        f.mDetached = true;
        if (f.mAdded) {
            mAdded.remove(f);
            f.mAdded = false;
            moveToState(f, Math.min(mCurState, Fragment.CREATED));
        }
    }

    void attachFragment(Fragment f) {
        if (!f.mDetached) {
            return;
        }
        f.mDetached = false;
        if (!f.mAdded) {
            mAdded.add(f);
            f.mAdded = true;
            moveToState(f, mCurState);
        }
    }

    public void popBackStack() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                popBackStackImmediate();
            }
        });
    }

    /**
     * No saved-state check is made here, whereas the library throws IllegalStateException when
     * popping after onSaveInstanceState.
     */
    public boolean popBackStackImmediate() {
        execPendingActions();
        if (mBackStack.isEmpty()) {
            return false;
        }
        runReversed(mBackStack.remove(mBackStack.size() - 1));
        return true;
    }

    // ---- lifecycle ---------------------------------------------------------------------------

    /** Moves the host state (and every added fragment) to the given state. */
    void moveHostTo(int state) {
        mCurState = state;
        ArrayList<Fragment> fragments = new ArrayList<>(mActive);
        for (Fragment f : fragments) {
            moveToState(f, f.mAdded && !f.mDetached ? state : Math.min(state, Math.min(f.mState, Fragment.CREATED)));
        }
    }

    void dispatchCreate() {
        mStateSaved = false;
        moveHostTo(Fragment.CREATED);
    }

    void dispatchActivityCreated() {
        mStateSaved = false;
        moveHostTo(Fragment.ACTIVITY_CREATED);
    }

    void dispatchStart() {
        mStateSaved = false;
        moveHostTo(Fragment.STARTED);
    }

    void dispatchResume() {
        mStateSaved = false;
        moveHostTo(Fragment.RESUMED);
    }

    void dispatchPause() {
        moveHostTo(Fragment.STARTED);
    }

    void dispatchStop() {
        mStateSaved = true;
        moveHostTo(Fragment.ACTIVITY_CREATED);
    }

    void dispatchDestroy() {
        execPendingActions();
        moveHostTo(Fragment.INITIALIZING);
        mHandler.removeCallbacks(mExecCommit);
    }

    /**
     * Every added fragment, nested ones included, writes into the same outState bundle and nothing
     * reads it back; the library gives each fragment its own bundle and restores it on recreation.
     */
    void saveAllState(Bundle outState) {
        execPendingActions();
        mStateSaved = true;
        for (Fragment f : mAdded) {
            f.onSaveInstanceState(outState);
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.saveAllState(outState);
            }
        }
    }

    void dispatchConfigurationChanged(Configuration newConfig) {
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.onConfigurationChanged(newConfig);
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.dispatchConfigurationChanged(newConfig);
            }
        }
    }

    /**
     * Child fragment managers are not told, unlike dispatchConfigurationChanged above and unlike
     * the library, where low memory reaches nested fragments too.
     */
    void dispatchLowMemory() {
        for (Fragment f : new ArrayList<>(mAdded)) {
            f.onLowMemory();
        }
    }

    ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) {
            return null;
        }
        View v = mParent != null ? (mParent.mView != null ? mParent.mView.findViewById(f.mContainerId) : null)
                : mHost.findViewById(f.mContainerId);
        if (v == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " for fragment " + f);
        }
        return (ViewGroup) v;
    }

    void moveToState(Fragment f, int newState) {
        if (f.mState < newState) {
            if (f.mState < Fragment.ATTACHED && newState >= Fragment.ATTACHED) {
                f.mHost = mHost;
                f.mFragmentManager = this;
                f.mParentFragment = mParent;
                f.mCalled = false;
                f.onAttach(mHost);
                if (!f.mCalled) {
                    throw new SuperNotCalledException("Fragment " + f + " did not call through to super.onAttach()");
                }
                if (mParent != null) {
                    mParent.onAttachFragment(f);
                }
                f.mState = Fragment.ATTACHED;
            }
            if (f.mState < Fragment.CREATED && newState >= Fragment.CREATED) {
                f.mCalled = false;
                f.onCreate(f.mSavedFragmentState);
                if (!f.mCalled) {
                    throw new SuperNotCalledException("Fragment " + f + " did not call through to super.onCreate()");
                }
                f.mState = Fragment.CREATED;
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchCreate();
                }
            }
            if (f.mState < Fragment.VIEW_CREATED && newState >= Fragment.VIEW_CREATED) {
                ViewGroup container = findContainer(f);
                f.mContainer = container;
                // The inflater comes straight from the activity, not from the fragment's
                // onGetLayoutInflater as in the library.
                f.mView = f.onCreateView(LayoutInflater.from(mHost), container, f.mSavedFragmentState);
                if (f.mView != null) {
                    if (container != null && f.mView.getParent() == null) {
                        container.addView(f.mView);
                    }
                    if (f.mHidden) {
                        f.mView.setVisibility(View.GONE);
                    }
                    f.onViewCreated(f.mView, f.mSavedFragmentState);
                }
                f.mState = Fragment.VIEW_CREATED;
            }
            if (f.mState < Fragment.ACTIVITY_CREATED && newState >= Fragment.ACTIVITY_CREATED) {
                f.mCalled = false;
                f.onActivityCreated(f.mSavedFragmentState);
                if (!f.mCalled) {
                    throw new SuperNotCalledException("Fragment " + f + " did not call through to super.onActivityCreated()");
                }
                // View hierarchy state is not restored before this call, as the library does.
                f.onViewStateRestored(f.mSavedFragmentState);
                f.mSavedFragmentState = null;
                f.mState = Fragment.ACTIVITY_CREATED;
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchActivityCreated();
                }
            }
            if (f.mState < Fragment.STARTED && newState >= Fragment.STARTED) {
                f.mCalled = false;
                f.onStart();
                if (!f.mCalled) {
                    throw new SuperNotCalledException("Fragment " + f + " did not call through to super.onStart()");
                }
                f.mState = Fragment.STARTED;
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchStart();
                }
            }
            if (f.mState < Fragment.RESUMED && newState >= Fragment.RESUMED) {
                f.mCalled = false;
                f.onResume();
                if (!f.mCalled) {
                    throw new SuperNotCalledException("Fragment " + f + " did not call through to super.onResume()");
                }
                f.mState = Fragment.RESUMED;
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchResume();
                }
            }
        } else if (f.mState > newState) {
            if (f.mState > Fragment.STARTED && newState <= Fragment.STARTED) {
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchPause();
                }
                f.mCalled = false;
                f.onPause();
                if (!f.mCalled) {
                    throw new SuperNotCalledException("Fragment " + f + " did not call through to super.onPause()");
                }
                f.mState = Fragment.STARTED;
            }
            if (f.mState > Fragment.ACTIVITY_CREATED && newState <= Fragment.ACTIVITY_CREATED) {
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchStop();
                }
                f.mCalled = false;
                f.onStop();
                if (!f.mCalled) {
                    throw new SuperNotCalledException("Fragment " + f + " did not call through to super.onStop()");
                }
                f.mState = Fragment.ACTIVITY_CREATED;
            }
            if (f.mState > Fragment.CREATED && newState <= Fragment.CREATED) {
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.moveHostTo(Fragment.CREATED);
                }
                f.mCalled = false;
                f.onDestroyView();
                if (!f.mCalled) {
                    throw new SuperNotCalledException("Fragment " + f + " did not call through to super.onDestroyView()");
                }
                if (f.mView != null && f.mContainer != null && f.mView.getParent() == f.mContainer) {
                    f.mContainer.removeView(f.mView);
                }
                f.mView = null;
                f.mContainer = null;
                f.mState = Fragment.CREATED;
            }
            if (f.mState > Fragment.ATTACHED && newState <= Fragment.ATTACHED) {
                if (f.mChildFragmentManager != null) {
                    f.mChildFragmentManager.dispatchDestroy();
                }
                f.mCalled = false;
                f.onDestroy();
                if (!f.mCalled) {
                    throw new SuperNotCalledException("Fragment " + f + " did not call through to super.onDestroy()");
                }
                f.mState = Fragment.ATTACHED;
            }
            if (f.mState > Fragment.INITIALIZING && newState <= Fragment.INITIALIZING) {
                f.mCalled = false;
                f.onDetach();
                if (!f.mCalled) {
                    throw new SuperNotCalledException("Fragment " + f + " did not call through to super.onDetach()");
                }
                f.mState = Fragment.INITIALIZING;
                f.mHost = null;
                f.mChildFragmentManager = null;
                if (!f.mAdded) {
                    f.mFragmentManager = null;
                    f.mParentFragment = null;
                }
            }
        }
    }

    /**
     * The library throws its public androidx.fragment.app.SuperNotCalledException, an
     * AndroidRuntimeException; this nested class is a plain RuntimeException.
     */
    static class SuperNotCalledException extends RuntimeException {
        SuperNotCalledException(String msg) {
            super(msg);
        }
    }
}
