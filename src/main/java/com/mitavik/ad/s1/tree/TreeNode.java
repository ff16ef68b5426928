/*
 * Read-only tree node contract covering child access by index, parent lookup, a child's position,
 * leaf tests, and enumeration of children.
 */
package com.mitavik.ad.s1.tree;

import java.util.Enumeration;

public abstract interface TreeNode {
   TreeNode getChildAt(int index);

   int getChildCount();

   TreeNode getParent();

   int getIndex(TreeNode node);

   boolean getAllowsChildren();

   boolean isLeaf();

   Enumeration children();
}
