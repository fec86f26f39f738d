/*
 * Gives typed access to the four child views of the item_gridview_topic_ux layout, whose root is a
 * RelativeLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves every child by id before calling the private constructor, and throws a
 * NullPointerException naming the first absent id.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.widget.AvatarPileUpViewTopicUx;

public final class ItemGridviewTopicUxBinding implements ViewBinding {
  /**
   * Only exposed through getRoot; typed RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linCard;

  @NonNull
  public final TextView textTopicPostedNum;

  @NonNull
  public final TextView textTopicTitleName;

  @NonNull
  public final AvatarPileUpViewTopicUx topicItemImages;

  private ItemGridviewTopicUxBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linCard, @NonNull TextView textTopicPostedNum,
      @NonNull TextView textTopicTitleName, @NonNull AvatarPileUpViewTopicUx topicItemImages) {
    this.rootView = rootView;
    this.linCard = linCard;
    this.textTopicPostedNum = textTopicPostedNum;
    this.textTopicTitleName = textTopicTitleName;
    this.topicItemImages = topicItemImages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridviewTopicUxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not converted to layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridviewTopicUxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gridview_topic_ux, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridviewTopicUxBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.ResourceIds.lin_card;
      LinearLayout linCard = ViewBindings.findChildViewById(rootView, id);
      if (linCard == null) {
        break missingId;
      }

      id = R.ResourceIds.text_topic_posted_num;
      TextView textTopicPostedNum = ViewBindings.findChildViewById(rootView, id);
      if (textTopicPostedNum == null) {
        break missingId;
      }

      id = R.ResourceIds.text_topic_title_name;
      TextView textTopicTitleName = ViewBindings.findChildViewById(rootView, id);
      if (textTopicTitleName == null) {
        break missingId;
      }

      id = R.ResourceIds.topic_item_images;
      // findChildViewById returns a generic type, so a view of another class under this id fails
      // with ClassCastException at this assignment rather than yielding null.
      AvatarPileUpViewTopicUx topicItemImages = ViewBindings.findChildViewById(rootView, id);
      if (topicItemImages == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new ItemGridviewTopicUxBinding((RelativeLayout) rootView, linCard, textTopicPostedNum,
          textTopicTitleName, topicItemImages);
    }
    // The id left over from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
