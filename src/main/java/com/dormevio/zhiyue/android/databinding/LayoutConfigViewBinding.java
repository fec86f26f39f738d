/*
 * Binds the views of the layout_config_view layout to typed final fields so callers reach its
 * switches, text fields, radio buttons and list without repeated lookups. Both inflate overloads
 * inflate the layout without attaching it during inflation, optionally add it to the parent
 * afterwards, and pass the root to bind. bind looks up every required child by id in a fixed order
 * and either builds the binding or throws, naming the first id it could not find. A built instance
 * only holds these view references and performs no further lookups.
 */
package com.dormevio.zhiyue.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dorvavia.R;

public final class LayoutConfigViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout there; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch audioSwitch;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Switch customMergejobSwitch;

  @NonNull
  public final EditText editJobId;

  /**
   * One of five first-prefixed EditTexts grouped with firstVideoSwitch; the second-prefixed fields
   * mirror the same set of height, width, x, y and z inputs plus a switch.
   */
  @NonNull
  public final EditText firstHeightEditText;

  @NonNull
  public final Switch firstVideoSwitch;

  @NonNull
  public final EditText firstWidthEditText;

  @NonNull
  public final EditText firstXEditText;

  @NonNull
  public final EditText firstYEditText;

  @NonNull
  public final EditText firstZEditText;

  @NonNull
  public final LinearLayout mergeJobLayout;

  @NonNull
  public final TextView publishUrlText;

  @NonNull
  public final RadioButton radioAspectFill;

  @NonNull
  public final RadioButton radioAspectFit;

  @NonNull
  public final RadioButton radioScaleToFit;

  @NonNull
  public final EditText secondHeightEditText;

  @NonNull
  public final Switch secondVideoSwitch;

  @NonNull
  public final EditText secondWidthEditText;

  @NonNull
  public final EditText secondXEditText;

  @NonNull
  public final EditText secondYEditText;

  @NonNull
  public final EditText secondZEditText;

  @NonNull
  public final EditText streamBitrate;

  @NonNull
  public final EditText streamBitrateMax;

  @NonNull
  public final EditText streamBitrateMin;

  @NonNull
  public final EditText streamFps;

  @NonNull
  public final EditText streamHeight;

  @NonNull
  public final EditText streamWidth;

  @NonNull
  public final Switch streamingEnableSwitch;

  /**
   * Holds a RadioGroup despite its name; the three RadioButton fields are separate references
   * found by their own ids.
   */
  @NonNull
  public final RadioGroup stretchModeRadioButton;

  @NonNull
  public final RecyclerView userListView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private LayoutConfigViewBinding(@NonNull LinearLayout rootView, @NonNull Switch audioSwitch,
      @NonNull Button btnConfirm, @NonNull Switch customMergejobSwitch,
      @NonNull EditText editJobId, @NonNull EditText firstHeightEditText,
      @NonNull Switch firstVideoSwitch, @NonNull EditText firstWidthEditText,
      @NonNull EditText firstXEditText, @NonNull EditText firstYEditText,
      @NonNull EditText firstZEditText, @NonNull LinearLayout mergeJobLayout,
      @NonNull TextView publishUrlText, @NonNull RadioButton radioAspectFill,
      @NonNull RadioButton radioAspectFit, @NonNull RadioButton radioScaleToFit,
      @NonNull EditText secondHeightEditText, @NonNull Switch secondVideoSwitch,
      @NonNull EditText secondWidthEditText, @NonNull EditText secondXEditText,
      @NonNull EditText secondYEditText, @NonNull EditText secondZEditText,
      @NonNull EditText streamBitrate, @NonNull EditText streamBitrateMax,
      @NonNull EditText streamBitrateMin, @NonNull EditText streamFps,
      @NonNull EditText streamHeight, @NonNull EditText streamWidth,
      @NonNull Switch streamingEnableSwitch, @NonNull RadioGroup stretchModeRadioButton,
      @NonNull RecyclerView userListView) {
    this.rootView = rootView;
    this.audioSwitch = audioSwitch;
    this.btnConfirm = btnConfirm;
    this.customMergejobSwitch = customMergejobSwitch;
    this.editJobId = editJobId;
    this.firstHeightEditText = firstHeightEditText;
    this.firstVideoSwitch = firstVideoSwitch;
    this.firstWidthEditText = firstWidthEditText;
    this.firstXEditText = firstXEditText;
    this.firstYEditText = firstYEditText;
    this.firstZEditText = firstZEditText;
    this.mergeJobLayout = mergeJobLayout;
    this.publishUrlText = publishUrlText;
    this.radioAspectFill = radioAspectFill;
    this.radioAspectFit = radioAspectFit;
    this.radioScaleToFit = radioScaleToFit;
    this.secondHeightEditText = secondHeightEditText;
    this.secondVideoSwitch = secondVideoSwitch;
    this.secondWidthEditText = secondWidthEditText;
    this.secondXEditText = secondXEditText;
    this.secondYEditText = secondYEditText;
    this.secondZEditText = secondZEditText;
    this.streamBitrate = streamBitrate;
    this.streamBitrateMax = streamBitrateMax;
    this.streamBitrateMin = streamBitrateMin;
    this.streamFps = streamFps;
    this.streamHeight = streamHeight;
    this.streamWidth = streamWidth;
    this.streamingEnableSwitch = streamingEnableSwitch;
    this.stretchModeRadioButton = stretchModeRadioButton;
    this.userListView = userListView;
  }

  /**
   * Returns the root given to bind, which for the inflate overloads is the freshly inflated
   * layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root view gets no layout params generated by a
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so LayoutInflater never attaches; a non-null parent is still
    // used to generate the root's layout params.
    View root = inflater.inflate(R.layout.layout_config_view, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, otherwise addView is invoked on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing child is reported the same way
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static LayoutConfigViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // The labeled block ends in a return, so the only way out to the code after it is one of the
    // breaks, and each break leaves id holding the resource that was not found.
    missingId: {
      id = R.ResourceIds.audio_switch;
      // findChildViewById returns null when no descendant carries the id; the generic result is
      // cast to the declared type on assignment, so a view of another class with this id throws
      // ClassCastException instead of breaking out.
      Switch audioSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audioSwitch == null) {
        break missingId;
      }

      // Example: if audio_switch is found but btn_confirm is not, id still holds btn_confirm's
      // value at the break, the message names btn_confirm, and none of the later lookups run.
      id = R.ResourceIds.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.ResourceIds.custom_mergejob_switch;
      Switch customMergejobSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customMergejobSwitch == null) {
        break missingId;
      }

      id = R.ResourceIds.edit_job_id;
      EditText editJobId = ViewBindings.findChildViewById(rootView, id);
      if (editJobId == null) {
        break missingId;
      }

      id = R.ResourceIds.first_height_edit_text;
      EditText firstHeightEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstHeightEditText == null) {
        break missingId;
      }

      id = R.ResourceIds.first_video_switch;
      Switch firstVideoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstVideoSwitch == null) {
        break missingId;
      }

      id = R.ResourceIds.first_width_edit_text;
      EditText firstWidthEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstWidthEditText == null) {
        break missingId;
      }

      id = R.ResourceIds.first_x_edit_text;
      EditText firstXEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstXEditText == null) {
        break missingId;
      }

      id = R.ResourceIds.first_y_edit_text;
      EditText firstYEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstYEditText == null) {
        break missingId;
      }

      id = R.ResourceIds.first_z_edit_text;
      EditText firstZEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstZEditText == null) {
        break missingId;
      }

      // This LinearLayout is looked up like any other child; views nested inside it are still
      // found directly from rootView, since the lookup searches all descendants.
      id = R.ResourceIds.merge_job_layout;
      LinearLayout mergeJobLayout = ViewBindings.findChildViewById(rootView, id);
      if (mergeJobLayout == null) {
        break missingId;
      }

      id = R.ResourceIds.publish_url_text;
      TextView publishUrlText = ViewBindings.findChildViewById(rootView, id);
      if (publishUrlText == null) {
        break missingId;
      }

      // The three radio buttons are found individually; bind does not check that they sit inside
      // the RadioGroup found later.
      id = R.ResourceIds.radio_aspect_fill;
      RadioButton radioAspectFill = ViewBindings.findChildViewById(rootView, id);
      if (radioAspectFill == null) {
        break missingId;
      }

      id = R.ResourceIds.radio_aspect_fit;
      RadioButton radioAspectFit = ViewBindings.findChildViewById(rootView, id);
      if (radioAspectFit == null) {
        break missingId;
      }

      id = R.ResourceIds.radio_scale_to_fit;
      RadioButton radioScaleToFit = ViewBindings.findChildViewById(rootView, id);
      if (radioScaleToFit == null) {
        break missingId;
      }

      id = R.ResourceIds.second_height_edit_text;
      EditText secondHeightEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondHeightEditText == null) {
        break missingId;
      }

      id = R.ResourceIds.second_video_switch;
      Switch secondVideoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondVideoSwitch == null) {
        break missingId;
      }

      id = R.ResourceIds.second_width_edit_text;
      EditText secondWidthEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondWidthEditText == null) {
        break missingId;
      }

      id = R.ResourceIds.second_x_edit_text;
      EditText secondXEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondXEditText == null) {
        break missingId;
      }

      id = R.ResourceIds.second_y_edit_text;
      EditText secondYEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondYEditText == null) {
        break missingId;
      }

      id = R.ResourceIds.second_z_edit_text;
      EditText secondZEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondZEditText == null) {
        break missingId;
      }

      // The six stream-prefixed EditTexts are checked in this order, so when several are missing
      // only the first in this sequence appears in the message.
      id = R.ResourceIds.stream_bitrate;
      EditText streamBitrate = ViewBindings.findChildViewById(rootView, id);
      if (streamBitrate == null) {
        break missingId;
      }

      id = R.ResourceIds.stream_bitrate_max;
      EditText streamBitrateMax = ViewBindings.findChildViewById(rootView, id);
      if (streamBitrateMax == null) {
        break missingId;
      }

      id = R.ResourceIds.stream_bitrate_min;
      EditText streamBitrateMin = ViewBindings.findChildViewById(rootView, id);
      if (streamBitrateMin == null) {
        break missingId;
      }

      id = R.ResourceIds.stream_fps;
      EditText streamFps = ViewBindings.findChildViewById(rootView, id);
      if (streamFps == null) {
        break missingId;
      }

      id = R.ResourceIds.stream_height;
      EditText streamHeight = ViewBindings.findChildViewById(rootView, id);
      if (streamHeight == null) {
        break missingId;
      }

      id = R.ResourceIds.stream_width;
      EditText streamWidth = ViewBindings.findChildViewById(rootView, id);
      if (streamWidth == null) {
        break missingId;
      }

      id = R.ResourceIds.streaming_enable_switch;
      Switch streamingEnableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (streamingEnableSwitch == null) {
        break missingId;
      }

      // Assigning the lookup to RadioGroup means a view of an unrelated class with this id fails
      // with ClassCastException rather than being reported as missing.
      id = R.ResourceIds.stretch_mode_radio_button;
      RadioGroup stretchModeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (stretchModeRadioButton == null) {
        break missingId;
      }

      // The last of thirty required lookups; getting past this check means every child was found
      // and the constructor can receive all of them non-null.
      id = R.ResourceIds.user_list_view;
      RecyclerView userListView = ViewBindings.findChildViewById(rootView, id);
      if (userListView == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root of any class other than LinearLayout
      // throws ClassCastException here even though every child was found.
      return new LayoutConfigViewBinding((LinearLayout) rootView, audioSwitch, btnConfirm,
          customMergejobSwitch, editJobId, firstHeightEditText, firstVideoSwitch, firstWidthEditText,
          firstXEditText, firstYEditText, firstZEditText, mergeJobLayout, publishUrlText,
          radioAspectFill, radioAspectFit, radioScaleToFit, secondHeightEditText, secondVideoSwitch,
          secondWidthEditText, secondXEditText, secondYEditText, secondZEditText, streamBitrate,
          streamBitrateMax, streamBitrateMin, streamFps, streamHeight, streamWidth,
          streamingEnableSwitch, stretchModeRadioButton, userListView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, and throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a binding with some fields left null; the exception
    // message carries the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
