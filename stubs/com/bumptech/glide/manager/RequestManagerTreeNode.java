// Stand-in for com.bumptech.glide:glide 4: RequestManagerTreeNode (the stand-in keeps one manager per
// activity, so no manager has descendants).
package com.bumptech.glide.manager;

import com.bumptech.glide.RequestManager;

import java.util.Set;

public interface RequestManagerTreeNode {

    Set<RequestManager> getDescendants();
}
