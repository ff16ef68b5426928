/*
 * Adds mutation to the read-only node contract: inserting or removing children, setting or
 * detaching the parent, and setting the user object.
 */
package com.mitavik.ad.s1.tree;

public abstract interface MutableTreeNode extends TreeNode {
   void insert(MutableTreeNode child, int index);

   void remove(int index);

   void remove(MutableTreeNode node);

   void setUserObject(Object object);

   void removeFromParent();

   void setParent(MutableTreeNode newParent);
}
