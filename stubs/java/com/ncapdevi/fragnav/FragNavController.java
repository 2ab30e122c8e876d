// Stand-in for FragNav 3.x (com.ncapdevi.fragnav, not served by the registry): one fragment stack per bottom tab in a container, kept with the FragmentManager (detach/attach).
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FragNavController {

    public static final int NO_TAB = -1;
    public static final int TAB1 = 0;
    public static final int TAB2 = 1;
    public static final int TAB3 = 2;
    public static final int TAB4 = 3;
    public static final int TAB5 = 4;

    private static final String KEY_CURRENT_TAB = "fragnav_current_tab";
    private static final String KEY_TAG_COUNT = "fragnav_tag_count";
    private static final String KEY_STACK = "fragnav_stack_";

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Stack<Fragment>> stacks = new ArrayList<>();
    private List<Fragment> rootFragments;
    private FragNavTransactionOptions defaultTransactionOptions;
    private int currentStackIndex = NO_TAB;
    private int tagCount;

    public FragNavController(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public List<Fragment> getRootFragments() {
        return rootFragments;
    }

    public void setRootFragments(List<Fragment> rootFragments) {
        this.rootFragments = rootFragments == null ? null : new ArrayList<>(rootFragments);
    }

    public FragNavTransactionOptions getDefaultTransactionOptions() {
        return defaultTransactionOptions;
    }

    public void setDefaultTransactionOptions(FragNavTransactionOptions options) {
        this.defaultTransactionOptions = options;
    }

    public void initialize(int index, Bundle savedInstanceState) {
        if (rootFragments == null || rootFragments.isEmpty()) {
            throw new IllegalStateException("rootFragments must be set before initialize");
        }
        stacks.clear();
        for (int i = 0; i < rootFragments.size(); i++) {
            stacks.add(new Stack<>());
        }
        if (savedInstanceState != null && restore(savedInstanceState)) {
            return;
        }
        FragmentTransaction ft = beginTransaction(defaultTransactionOptions);
        for (Fragment f : fragmentManager.getFragments()) {
            if (f.getId() == containerId) {
                ft.remove(f);
            }
        }
        currentStackIndex = index;
        Fragment root = rootFragments.get(index);
        stacks.get(index).push(root);
        ft.add(containerId, root, nextTag());
        commit(ft, defaultTransactionOptions);
    }

    public void switchTab(int index) {
        switchTab(index, defaultTransactionOptions);
    }

    public void switchTab(int index, FragNavTransactionOptions options) {
        if (index < 0 || index >= stacks.size()) {
            throw new IndexOutOfBoundsException("Can't switch to a tab that hasn't been initialized, Index : "
                    + index + ", current stack size : " + stacks.size());
        }
        if (index == currentStackIndex) {
            return;
        }
        FragmentTransaction ft = beginTransaction(options);
        detachCurrent(ft);
        currentStackIndex = index;
        Stack<Fragment> stack = stacks.get(index);
        if (stack.isEmpty()) {
            Fragment root = rootFragments.get(index);
            stack.push(root);
            ft.add(containerId, root, nextTag());
        } else {
            showFragment(ft, stack.peek());
        }
        commit(ft, options);
    }

    public void pushFragment(Fragment fragment) {
        pushFragment(fragment, defaultTransactionOptions);
    }

    public void pushFragment(Fragment fragment, FragNavTransactionOptions options) {
        if (fragment == null || currentStackIndex == NO_TAB) {
            return;
        }
        FragmentTransaction ft = beginTransaction(options);
        detachCurrent(ft);
        ft.add(containerId, fragment, nextTag());
        commit(ft, options);
        stacks.get(currentStackIndex).push(fragment);
    }

    public boolean popFragment() {
        return popFragment(defaultTransactionOptions);
    }

    public boolean popFragment(FragNavTransactionOptions options) {
        return popFragments(1, options);
    }

    public boolean popFragments(int popDepth) {
        return popFragments(popDepth, defaultTransactionOptions);
    }

    public boolean popFragments(int popDepth, FragNavTransactionOptions options) {
        if (isRootFragment()) {
            throw new UnsupportedOperationException("You can not popFragment the rootFragment. "
                    + "If you need to change this fragment, use replaceFragment(fragment)");
        }
        if (popDepth < 1) {
            throw new UnsupportedOperationException("popFragments parameter needs to be greater than 0");
        }
        Stack<Fragment> stack = stacks.get(currentStackIndex);
        if (popDepth >= stack.size()) {
            clearStack(options);
            return true;
        }
        FragmentTransaction ft = beginTransaction(options);
        for (int i = 0; i < popDepth; i++) {
            ft.remove(stack.pop());
        }
        showFragment(ft, stack.peek());
        commit(ft, options);
        return true;
    }

    public void clearStack() {
        clearStack(defaultTransactionOptions);
    }

    public void clearStack(FragNavTransactionOptions options) {
        if (currentStackIndex == NO_TAB) {
            return;
        }
        Stack<Fragment> stack = stacks.get(currentStackIndex);
        if (stack.size() <= 1) {
            return;
        }
        FragmentTransaction ft = beginTransaction(options);
        while (stack.size() > 1) {
            ft.remove(stack.pop());
        }
        showFragment(ft, stack.peek());
        commit(ft, options);
    }

    public Fragment getCurrentFrag() {
        Stack<Fragment> stack = getCurrentStack();
        return stack == null || stack.isEmpty() ? null : stack.peek();
    }

    public Stack<Fragment> getCurrentStack() {
        if (currentStackIndex == NO_TAB || currentStackIndex >= stacks.size()) {
            return null;
        }
        return stacks.get(currentStackIndex);
    }

    public boolean isRootFragment() {
        Stack<Fragment> stack = getCurrentStack();
        return stack == null || stack.size() <= 1;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            return;
        }
        outState.putInt(KEY_CURRENT_TAB, currentStackIndex);
        outState.putInt(KEY_TAG_COUNT, tagCount);
        for (int i = 0; i < stacks.size(); i++) {
            ArrayList<String> tags = new ArrayList<>();
            for (Fragment f : stacks.get(i)) {
                tags.add(f.getTag());
            }
            outState.putStringArrayList(KEY_STACK + i, tags);
        }
    }

    private boolean restore(Bundle state) {
        if (!state.containsKey(KEY_CURRENT_TAB)) {
            return false;
        }
        tagCount = state.getInt(KEY_TAG_COUNT, 0);
        for (int i = 0; i < stacks.size(); i++) {
            ArrayList<String> tags = state.getStringArrayList(KEY_STACK + i);
            if (tags == null) {
                continue;
            }
            for (String tag : tags) {
                Fragment f = tag == null ? null : fragmentManager.findFragmentByTag(tag);
                if (f == null) {
                    stacks.get(i).clear();
                    break;
                }
                stacks.get(i).push(f);
            }
        }
        currentStackIndex = state.getInt(KEY_CURRENT_TAB, NO_TAB);
        if (currentStackIndex < 0 || currentStackIndex >= stacks.size()
                || stacks.get(currentStackIndex).isEmpty()) {
            for (Stack<Fragment> s : stacks) {
                s.clear();
            }
            currentStackIndex = NO_TAB;
            return false;
        }
        // fragments restored from the saved state replace the fresh root instances
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).isEmpty()) {
                rootFragments.set(i, stacks.get(i).firstElement());
            }
        }
        return true;
    }

    private void detachCurrent(FragmentTransaction ft) {
        Fragment current = getCurrentFrag();
        if (current != null) {
            ft.detach(current);
        }
    }

    private void showFragment(FragmentTransaction ft, Fragment fragment) {
        if (fragment.isDetached() || fragment.isAdded()) {
            ft.attach(fragment);
        } else {
            ft.add(containerId, fragment, fragment.getTag() != null ? fragment.getTag() : nextTag());
        }
    }

    private FragmentTransaction beginTransaction(FragNavTransactionOptions options) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Only the reordering and state-loss flags are read from the options in this stub; the
        // real controller also applies the transition, custom animations and shared elements that
        // the options carry.
        if (options != null && options.allowReordering) {
            ft.setReorderingAllowed(true);
        }
        return ft;
    }

    /**
     * In this stub commits stay asynchronous, with no executePendingTransactions call afterwards
     * as the real controller makes, so isAdded and the FragmentManager's fragment list lag until
     * the queued transaction runs.
     */
    private void commit(FragmentTransaction ft, FragNavTransactionOptions options) {
        if (options != null && options.allowStateLoss) {
            ft.commitAllowingStateLoss();
        } else {
            ft.commit();
        }
    }

    private String nextTag() {
        // Tags here are built from the controller's own class name, where the real library uses
        // the class name of the fragment being tagged.
        return getClass().getName() + (++tagCount);
    }
}
