/*
 * Mutable tree node in which each node stores its parent and an ordered child list, and insert and
 * remove update both sides together. After edits made through them, a child's parent is the node
 * whose list holds it. insert detaches the child first through removeFromParent, which calls the
 * old parent's remove, so a node is never listed under two parents. children and getChildren
 * expose the live list, the second one read-only.
 */
package com.mitavik.ad.s1.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * A tree node that holds a user object and an ordered list of children.
 */
public class DefaultMutableTreeNode implements MutableTreeNode {
   private MutableTreeNode parent;
   private final List<TreeNode> children = new ArrayList<>();
   private Object userObject;

   public DefaultMutableTreeNode(Object userObject) {
      this.userObject = userObject;
   }

   public Object getUserObject() {
      return userObject;
   }

   @Override
   public void setUserObject(Object object) {
      userObject = object;
   }

   /**
    * Adds the child as the last one, taking it from its former parent.
    */
   public void add(MutableTreeNode child) {
      // insert's removeFromParent shrinks this list when the child is already here. With 3
      // children, re-adding one leaves 2, so index 2 is the end, while index 3 would be out of
      // range.
      insert(child, child.getParent() == this ? children.size() - 1 : children.size());
   }

   @Override
   public void insert(MutableTreeNode child, int index) {
      child.removeFromParent();
      children.add(index, child);
      child.setParent(this);
   }

   @Override
   public void remove(int index) {
      MutableTreeNode child = (MutableTreeNode) children.remove(index);
      child.setParent(null);
   }

   @Override
   public void remove(MutableTreeNode node) {
      remove(children.indexOf(node));
   }

   public void removeAllChildren() {
      // Removing from the end keeps the indices still to visit valid.
      for (int i = children.size() - 1; i >= 0; i--) {
         remove(i);
      }
   }

   @Override
   public void removeFromParent() {
      if (parent != null) {
         parent.remove(this);
      }
   }

   @Override
   public void setParent(MutableTreeNode newParent) {
      // Only the field changes here; insert and remove keep the child list in step with it.
      parent = newParent;
   }

   @Override
   public TreeNode getParent() {
      return parent;
   }

   /**
    * The topmost ancestor; a node without a parent is its own root.
    */
   public TreeNode getRoot() {
      TreeNode node = this;
      while (node.getParent() != null) {
         node = node.getParent();
      }
      return node;
   }

   @Override
   public TreeNode getChildAt(int index) {
      return children.get(index);
   }

   @Override
   public int getChildCount() {
      return children.size();
   }

   @Override
   public int getIndex(TreeNode node) {
      return children.indexOf(node);
   }

   @Override
   public boolean getAllowsChildren() {
      return true;
   }

   @Override
   public boolean isLeaf() {
      return children.isEmpty();
   }

   @Override
   public Enumeration children() {
      return Collections.enumeration(children);
   }

   /**
    * The children in order, as a list that can't be changed.
    */
   public List<TreeNode> getChildren() {
      return Collections.unmodifiableList(children);
   }
}
