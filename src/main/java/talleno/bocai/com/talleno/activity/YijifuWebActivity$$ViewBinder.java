/*
 * Looks up four views by ID in the given source and stores them in the activity's fields, then
 * clears those fields again on unbind. Each lookup goes through findRequiredView, so a layout
 * without one of these IDs fails at bind time with the quoted field name in the message.
 */
package talleno.bocai.com.talleno.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import talleno.bocai.com.talleno.R;

public class YijifuWebActivity$$ViewBinder<T extends YijifuWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup and the cast use the same ID and description, so any error names the field that
    // failed.
    view = finder.findRequiredView(source, R.id.yijifu_web_webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.yijifu_web_webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    target.llTitleLeftBack = finder.castView(view, R.id.ll_title_left_back, "field 'llTitleLeftBack'");
    view = finder.findRequiredView(source, R.id.title_mame, "field 'titleMame'");
    target.titleMame = finder.castView(view, R.id.title_mame, "field 'titleMame'");
    view = finder.findRequiredView(source, R.id.title_right_name, "field 'titleRightName'");
    target.titleRightName = finder.castView(view, R.id.title_right_name, "field 'titleRightName'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references leaves the target holding no view after unbind.
    target.mWebView = null;
    target.llTitleLeftBack = null;
    target.titleMame = null;
    target.titleRightName = null;
  }
}
