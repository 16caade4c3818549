/*
 * Binds the chat_list_item layout: it holds two LinearLayouts, two TextViews, two BubbleTextViews
 * and two ImageViews, plus the root LinearLayout. Either inflate overload reads the layout and
 * funnels into bind, which resolves the eight ids in a fixed order. bind builds the object only
 * when all eight are present, so a caller never sees a binding with some fields unset. All fields
 * are final, so the references stay fixed for the life of the instance.
 */
package com.nortenex.quickbackups.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortenex.quickbackups.R;
import com.nortenex.quickbackups.view.BubbleTextView;

public final class ChatListItemBinding implements ViewBinding {
  /**
   * The top of the tree, reachable only through getRoot, while the child views are exposed as
   * public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cliReceiveGroup;

  @NonNull
  public final TextView cliReceiveName;

  @NonNull
  public final LinearLayout cliSendGroup;

  @NonNull
  public final TextView cliSendName;

  @NonNull
  public final BubbleTextView cliTxtReceive;

  @NonNull
  public final BubbleTextView cliTxtSend;

  @NonNull
  public final ImageView cliUserLeft;

  @NonNull
  public final ImageView cliUserRight;

  private ChatListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cliReceiveGroup, @NonNull TextView cliReceiveName,
      @NonNull LinearLayout cliSendGroup, @NonNull TextView cliSendName,
      @NonNull BubbleTextView cliTxtReceive, @NonNull BubbleTextView cliTxtSend,
      @NonNull ImageView cliUserLeft, @NonNull ImageView cliUserRight) {
    this.rootView = rootView;
    this.cliReceiveGroup = cliReceiveGroup;
    this.cliReceiveName = cliReceiveName;
    this.cliSendGroup = cliSendGroup;
    this.cliSendName = cliSendName;
    this.cliTxtReceive = cliTxtReceive;
    this.cliTxtSend = cliTxtSend;
    this.cliUserLeft = cliUserLeft;
    this.cliUserRight = cliUserRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a caller that attaches the returned root itself, for example as a list
    // row handed to a parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the row's layout params come from the parent, and inflate
    // returns the row itself, which is what bind expects. A true attachToParent with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.chat_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The ids are checked in the same order as the fields. When several views are missing, the
      // exception names the earliest: with cli_send_group and cli_txt_send both absent, id still
      // holds R.id.cli_send_group when the break at the third check is taken.
      id = R.id.cli_receive_group;
      LinearLayout cliReceiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (cliReceiveGroup == null) {
        break missingId;
      }

      id = R.id.cli_receive_name;
      TextView cliReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (cliReceiveName == null) {
        break missingId;
      }

      id = R.id.cli_send_group;
      LinearLayout cliSendGroup = ViewBindings.findChildViewById(rootView, id);
      if (cliSendGroup == null) {
        break missingId;
      }

      id = R.id.cli_send_name;
      TextView cliSendName = ViewBindings.findChildViewById(rootView, id);
      if (cliSendName == null) {
        break missingId;
      }

      id = R.id.cli_txt_receive;
      BubbleTextView cliTxtReceive = ViewBindings.findChildViewById(rootView, id);
      if (cliTxtReceive == null) {
        break missingId;
      }

      id = R.id.cli_txt_send;
      BubbleTextView cliTxtSend = ViewBindings.findChildViewById(rootView, id);
      if (cliTxtSend == null) {
        break missingId;
      }

      id = R.id.cli_user_left;
      ImageView cliUserLeft = ViewBindings.findChildViewById(rootView, id);
      if (cliUserLeft == null) {
        break missingId;
      }

      id = R.id.cli_user_right;
      ImageView cliUserRight = ViewBindings.findChildViewById(rootView, id);
      if (cliUserRight == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ChatListItemBinding((LinearLayout) rootView, cliReceiveGroup, cliReceiveName,
          cliSendGroup, cliSendName, cliTxtReceive, cliTxtSend, cliUserLeft, cliUserRight);
    }
    // Uses the id left by the failing check, turning it into a readable resource name for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
