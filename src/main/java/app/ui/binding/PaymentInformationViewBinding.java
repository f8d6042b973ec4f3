/*
 * Binds a table layout that shows payment and billing details, exposing its rows and text cells.
 * The inflate overloads inflate the table and pass its root to bind. bind resolves all six rows
 * first, then casts the root, then resolves the text views. It constructs the object only when
 * none of these is missing. The root also appears as the tlPaymentInfo field, so that field and
 * getRoot return one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.watercolor.artist.R;

public final class PaymentInformationViewBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableRow billingInfoTitle;

  @NonNull
  public final TableRow firstRow;

  @NonNull
  public final TableRow rowState;

  @NonNull
  public final TableRow secondRow;

  @NonNull
  public final TableRow separatorRow;

  @NonNull
  public final TableRow titleRow;

  /**
   * Same object as the root; bind fills it by a cast rather than a lookup, so it never triggers
   * the missing-view error.
   */
  @NonNull
  public final TableLayout tlPaymentInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvFirstRowItem;

  @NonNull
  public final TextView tvFirstRowLabel;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvSecondRowItem;

  @NonNull
  public final TextView tvSecondRowLabel;

  @NonNull
  public final TextView tvState;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private PaymentInformationViewBinding(@NonNull TableLayout rootView,
      @NonNull TableRow billingInfoTitle, @NonNull TableRow firstRow, @NonNull TableRow rowState,
      @NonNull TableRow secondRow, @NonNull TableRow separatorRow, @NonNull TableRow titleRow,
      @NonNull TableLayout tlPaymentInfo, @NonNull TextView tvAddress, @NonNull TextView tvCity,
      @NonNull TextView tvCountry, @NonNull TextView tvFirstRowItem,
      @NonNull TextView tvFirstRowLabel, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvSecondRowItem, @NonNull TextView tvSecondRowLabel,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.billingInfoTitle = billingInfoTitle;
    this.firstRow = firstRow;
    this.rowState = rowState;
    this.secondRow = secondRow;
    this.separatorRow = separatorRow;
    this.titleRow = titleRow;
    this.tlPaymentInfo = tlPaymentInfo;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvFirstRowItem = tvFirstRowItem;
    this.tvFirstRowLabel = tvFirstRowLabel;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvSecondRowItem = tvSecondRowItem;
    this.tvSecondRowLabel = tvSecondRowLabel;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is handled separately below, so the
    // returned view is the table root.
    View root = inflater.inflate(R.layout.payment_information_view, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInformationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Rows are checked before the root cast, so a missing row raises the missing-view error even
      // if the root is not a TableLayout.
      id = R.id.billing_info_title;
      TableRow billingInfoTitle = rootView.findViewById(id);
      if (billingInfoTitle == null) {
        break missingId;
      }

      id = R.id.first_row;
      TableRow firstRow = rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.row_state;
      TableRow rowState = rootView.findViewById(id);
      if (rowState == null) {
        break missingId;
      }

      id = R.id.second_row;
      TableRow secondRow = rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.separator_row;
      TableRow separatorRow = rootView.findViewById(id);
      if (separatorRow == null) {
        break missingId;
      }

      id = R.id.title_row;
      TableRow titleRow = rootView.findViewById(id);
      if (titleRow == null) {
        break missingId;
      }

      // Cast after the six row lookups; a root of another type throws ClassCastException at this
      // step, not earlier.
      TableLayout tlPaymentInfo = (TableLayout) rootView;

      // Reaching the text views means every row id was found; a failure from here on names a text
      // view.
      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_first_row_item;
      TextView tvFirstRowItem = rootView.findViewById(id);
      if (tvFirstRowItem == null) {
        break missingId;
      }

      id = R.id.tv_first_row_label;
      TextView tvFirstRowLabel = rootView.findViewById(id);
      if (tvFirstRowLabel == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = rootView.findViewById(id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_second_row_item;
      TextView tvSecondRowItem = rootView.findViewById(id);
      if (tvSecondRowItem == null) {
        break missingId;
      }

      id = R.id.tv_second_row_label;
      TextView tvSecondRowLabel = rootView.findViewById(id);
      if (tvSecondRowLabel == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the root is passed both as the
      // private root and as tlPaymentInfo.
      return new PaymentInformationViewBinding((TableLayout) rootView, billingInfoTitle, firstRow,
          rowState, secondRow, separatorRow, titleRow, tlPaymentInfo, tvAddress, tvCity, tvCountry,
          tvFirstRowItem, tvFirstRowLabel, tvPaymentMethod, tvSecondRowItem, tvSecondRowLabel,
          tvState);
    }
    // Example: if tv_city and tv_state are both absent, the checks stop at tv_city, so only
    // tv_city is named. getResourceName itself throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an exception rather than a null return, so no partly bound object escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
