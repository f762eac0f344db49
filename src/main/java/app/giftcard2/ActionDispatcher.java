/*
 * Bundles many small UI actions into one callable. Each instance carries a kind number and up to
 * three payload objects, and invoke runs the branch for that kind, casting the payloads to the
 * types that branch needs. Most branches close the current dialog, dispatch to the shared store,
 * navigate, or show a translated message through the UI controller. Two branches do more: one
 * reads the clipboard, rebuilds styled text from Base64-encoded Parcel annotations, and stores the
 * pasted code in upper case; the other assembles a diagnostic report and copies it to the
 * clipboard, encoding span styles the same way. The three constructors fill the same fields in
 * different argument orders, so each caller must use the order its branch's casts expect.
 */
package app.giftcard2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcel;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Base64;

import io.nekohasekai.mobile.Mobile;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.account.ConfigNode;
import app.account.NodeBinding;
import app.account.RuleEntry;
import app.config.ConfigLambda;
import app.config2.AppConfig;
import app.control.AppFlags;
import app.control.LastConnection;
import app.control.LogCollector;
import app.control.NetworkCollector;
import app.control.NodePinger;
import app.control.RouteMode;
import app.control.ServiceState;
import app.control.VpnManager;
import app.core.AppContainer;
import app.theme.ThemeColors;
import app.giftcard.GiftCardCode;
import app.giftcard.GiftCardCount;
import app.giftcard.GiftCardState;
import app.giftcard.ProxyNode;
import app.i18n.Translator;
import app.outbound.ConfigSaver;
import app.outbound.OutboundCallback;
import app.ping.FormatLambda;
import app.ping.PingLoop;
import app.subscription.SubscriptionState;
import app.subscription.SubscriptionInfo;
import app.sync.SyncTask;
import app.ui.DetailContent;
import app.ui.UrlOpener;
import app.ui.NavigateToCode;
import app.ui.NavigateToId;
import app.ui.NavigateToMessage;
import app.ui.Navigator;
import app.ui.UiController;
import app.ui.UiEvent;
import app.util.SettingsUtils;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import net.norvidex.app.NorvidexApp;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.platform.AndroidClipboardManager;
import androidx.compose.ui.platform.EncodeHelper;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Every branch returns Unit.INSTANCE. The payload slots are untyped, so if a kind is paired with
 * the wrong objects, the error only appears as a ClassCastException when invoke runs.
 */
public final class ActionDispatcher implements Function0 {
   /**
    * Selects the branch in invoke. Values 0 to 18 have their own cases, and any other value runs
    * the invite-link copy in the default branch.
    */
   public final int kind;
   /**
    * Payload slots whose meaning depends on kind. For example, with kind 12, first is the UI
    * controller, second the navigator and third the gift card code.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Stores the arguments positionally: first, second and third go to the fields of those names.
    */
   public ActionDispatcher(int kind, Object first, Object second, Object third, boolean unused) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            NorvidexApp norvidexApp = (NorvidexApp) this.second;
            UiController uiController = (UiController) this.first;
            State autoConnectState = (State) this.third;
            // The store dispatch happens before the flag is read. The "turned on" text is shown
            // when that read finds enabled false, and the "turned off" text otherwise.
            norvidexApp.getStore().dispatch(new UiEvent(0, null));
            uiController.showMessage(Translator.translate(!((ConfigNode) autoConnectState.getValue()).enabled ? "已开启打开 App 时自动连接" : "已关闭打开 App 时自动连接"));
            return Unit.INSTANCE;
         }
         case 1: {
            UiController uiController = (UiController) this.first;
            Context context = (Context) this.second;
            AppConfig appConfig = (AppConfig) this.third;
            // Closes the dialog before handing the update URL and context to UrlOpener.open.
            uiController.setDialog(null);
            UrlOpener.open(context, appConfig.updateUrl);
            return Unit.INSTANCE;
         }
         case 2: {
            String language = (String) this.second;
            UiController uiController = (UiController) this.first;
            Activity activity = (Activity) this.third;
            // The language choice is dispatched to the store and applied to the translator before
            // the dialog closes. Recreating the activity rebuilds it under the new setting; a null
            // activity skips the rebuild.
            AppContainer.getInstance().getStore().dispatch(new UiEvent(1, language));
            Translator.setLanguage(language);
            uiController.setDialog(null);
            if (activity != null) {
               activity.recreate();
            }
            return Unit.INSTANCE;
         }
         case 3: {
            ProxyNode proxyNode = (ProxyNode) this.second;
            UiController uiController = (UiController) this.first;
            ThemeColors proxyDetailState = (ThemeColors) this.third;
            // The node is dispatched to the store before the announcement detail dialog opens with
            // the node and detail state wrapped in DetailContent.
            AppContainer.getInstance().getStore().dispatch(new ConfigLambda(5, proxyNode));
            String title = Translator.translate("公告详情");
            DetailContent detailContent = new DetailContent(proxyNode, proxyDetailState);
            uiController.showDialog(title, true, new ComposableLambdaImpl(882850932, true, detailContent));
            return Unit.INSTANCE;
         }
         case 4: {
            androidx.compose.ui.platform.ClipboardManager clipboardSource = (androidx.compose.ui.platform.ClipboardManager) this.second;
            MutableState codeState = (MutableState) this.first;
            MutableState errorState = (MutableState) this.third;
            // The clipboard is read through the manager held by clipboardSource. An empty clip, a
            // null first item or an item without text leaves annotatedText null, and the branch
            // then ends without touching either state.
            ClipData primaryClip = ((AndroidClipboardManager) clipboardSource).getNativeClipboard().getPrimaryClip();
            AnnotatedString annotatedText;
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
               ClipData.Item itemAt = primaryClip.getItemAt(0);
               CharSequence text = itemAt != null ? itemAt.getText() : null;
               if (text != null) {
                  // Plain text becomes annotated text with no style ranges. Spanned text is
                  // scanned for annotations so their styles can be recovered.
                  if (!(text instanceof Spanned)) {
                     annotatedText = new AnnotatedString(text.toString());
                  } else {
                     Spanned spanned = (Spanned) text;
                     Annotation[] annotationArr = spanned.getSpans(0, text.length(), Annotation.class);
                     ArrayList ranges = new ArrayList<>();
                     int lastIndex = ArraysKt.getLastIndex(annotationArr);
                     if (lastIndex >= 0) {
                        int i = 0;
                        while (true) {
                           Annotation annotation = annotationArr[i];
                           // Only annotations with this exact key are decoded; any others are
                           // skipped, but the index still advances past them.
                           if (Intrinsics.areEqual(annotation.getKey(), "androidx.compose.text.SpanStyle")) {
                              int spanStart = spanned.getSpanStart(annotation);
                              int spanEnd = spanned.getSpanEnd(annotation);
                              String value = annotation.getValue();
                              // The annotation value is Base64 text of a marshalled Parcel. It is
                              // unmarshalled into a fresh Parcel and rewound to position 0 before
                              // reading.
                              Parcel parcel = Parcel.obtain();
                              byte[] decoded = Base64.decode(value, Base64.DEFAULT);
                              parcel.unmarshall(decoded, 0, decoded.length);
                              parcel.setDataPosition(0);
                              // Every style field starts at its unspecified default or null, so a
                              // field missing from the encoded data stays unset in the resulting
                              // span style.
                              long color = Color.Companion.getUnspecified();
                              long background = color;
                              long fontSize = TextUnit.Companion.getUnspecified();
                              long letterSpacing = fontSize;
                              FontWeight fontWeight = null;
                              FontStyle fontStyle = null;
                              FontSynthesis fontSynthesis = null;
                              String fontFeatureSettings = null;
                              BaselineShift baselineShift = null;
                              TextGeometricTransform textGeometricTransform = null;
                              TextDecoration textDecoration = null;
                              Shadow shadow = null;
                              // Each entry is a tag byte followed by its value; decoding stops at the first truncated entry
                              while (parcel.dataAvail() > 1) {
                                 // The loop requires more than one available byte, so a lone
                                 // trailing tag byte is never read. Tags outside 1 to 12 are
                                 // consumed and otherwise ignored.
                                 byte tag = parcel.readByte();
                                 if (tag == 1) {
                                    // A color takes 8 bytes, so if fewer than 8 remain, decoding
                                    // ends with the fields read so far.
                                    if (parcel.dataAvail() < 8) {
                                       break;
                                    }
                                    color = parcel.readLong();
                                 } else if (tag == 2) {
                                    // Tag 2 needs a unit byte plus a 4-byte float, which explains
                                    // the 5-byte minimum. Unit bytes 1 and 2 map to distinct unit
                                    // values, and any other byte maps to 0L.
                                    if (parcel.dataAvail() < 5) {
                                       break;
                                    }
                                    byte unitByte = parcel.readByte();
                                    long unitType;
                                    if (unitByte == 1) {
                                       unitType = 4294967296L;
                                    } else if (unitByte == 2) {
                                       unitType = 8589934592L;
                                    } else {
                                       unitType = 0L;
                                    }
                                    // When the check on the unit against 0L holds, the float is
                                    // left unread and fontSize returns to its starting default.
                                    // Otherwise the float is read and combined with the unit.
                                    fontSize = unitType == 0L ? TextUnit.Companion.getUnspecified() : TextUnitKt.TextUnit(parcel.readFloat(), unitType);
                                 } else if (tag == 3) {
                                    if (parcel.dataAvail() < 4) {
                                       break;
                                    }
                                    fontWeight = new FontWeight(parcel.readInt());
                                 } else if (tag == 4) {
                                    if (parcel.dataAvail() < 1) {
                                       break;
                                    }
                                    byte styleByte = parcel.readByte();
                                    // Only style byte 1 yields style 1; byte 0 and every other
                                    // byte yield 0.
                                    int style = (styleByte == 0 || styleByte != 1) ? 0 : 1;
                                    fontStyle = new FontStyle(style);
                                 } else if (tag == 5) {
                                    if (parcel.dataAvail() < 1) {
                                       break;
                                    }
                                    byte synthesisByte = parcel.readByte();
                                    // Maps the stored byte back to a synthesis value: 0 to 0, 1 to
                                    // 65535, 2 to 1, 3 to 2, and anything else to 0. This inverts
                                    // the mapping used when the report branch encodes spans.
                                    int synthesis = synthesisByte == 0 ? 0
                                          : synthesisByte == 1 ? 65535
                                          : synthesisByte == 3 ? 2 : synthesisByte == 2 ? 1 : 0;
                                    fontSynthesis = new FontSynthesis(synthesis);
                                 } else if (tag == 6) {
                                    // The string is read without any length check, unlike the
                                    // fixed-size tags around it.
                                    fontFeatureSettings = parcel.readString();
                                 } else if (tag == 7) {
                                    // Letter spacing uses the same unit-byte-plus-float layout and
                                    // the same default rule as font size.
                                    if (parcel.dataAvail() < 5) {
                                       break;
                                    }
                                    byte unitByte = parcel.readByte();
                                    long unitType;
                                    if (unitByte == 1) {
                                       unitType = 4294967296L;
                                    } else if (unitByte == 2) {
                                       unitType = 8589934592L;
                                    } else {
                                       unitType = 0L;
                                    }
                                    letterSpacing = unitType == 0L ? TextUnit.Companion.getUnspecified() : TextUnitKt.TextUnit(parcel.readFloat(), unitType);
                                 } else if (tag == 8) {
                                    // Tag 8 is a single 4-byte float. Tag 9 below reads two
                                    // floats, 8 bytes in all, in the order the transform takes
                                    // them.
                                    if (parcel.dataAvail() < 4) {
                                       break;
                                    }
                                    baselineShift = new BaselineShift(parcel.readFloat());
                                 } else if (tag == 9) {
                                    if (parcel.dataAvail() < 8) {
                                       break;
                                    }
                                    float scaleX = parcel.readFloat();
                                    float skewX = parcel.readFloat();
                                    textGeometricTransform = new TextGeometricTransform(scaleX, skewX);
                                 } else if (tag == 10) {
                                    if (parcel.dataAvail() < 8) {
                                       break;
                                    }
                                    // The background color is an 8-byte long, read the same way as
                                    // tag 1.
                                    background = parcel.readLong();
                                 } else if (tag == 11) {
                                    if (parcel.dataAvail() < 4) {
                                       break;
                                    }
                                    // Bit 1 of the int selects underline and bit 2 selects
                                    // line-through. For example, 3 sets both, and the two
                                    // constants' masks are OR-ed into a new decoration. A value of
                                    // 1 gives underline alone, 2 gives lineThrough alone, and 0
                                    // gives TextDecoration.None.
                                    int decorationBits = parcel.readInt();
                                    TextDecoration lineThrough = TextDecoration.Companion.getLineThrough();
                                    boolean hasLineThrough = (decorationBits & 2) != 0;
                                    TextDecoration underline = TextDecoration.Companion.getUnderline();
                                    boolean hasUnderline = (decorationBits & 1) != 0;
                                    if (hasLineThrough && hasUnderline) {
                                       List decorations = ArraysKt.asList(new TextDecoration[]{lineThrough, underline});
                                       Integer mask = 0;
                                       int size = decorations.size();
                                       for (int j = 0; j < size; j++) {
                                          mask = mask.intValue() | ((TextDecoration) decorations.get(j)).getMask();
                                       }
                                       textDecoration = new TextDecoration(mask.intValue());
                                    } else if (!hasLineThrough) {
                                       textDecoration = hasUnderline ? underline : TextDecoration.Companion.getNone();
                                    } else {
                                       textDecoration = lineThrough;
                                    }
                                 } else if (tag == 12) {
                                    // A shadow needs 20 bytes: an 8-byte color, two 4-byte offset
                                    // floats and a 4-byte blur radius.
                                    if (parcel.dataAvail() < 20) {
                                       break;
                                    }
                                    long shadowColor = parcel.readLong();
                                    float offsetX = parcel.readFloat();
                                    float offsetY = parcel.readFloat();
                                    // Packs the two offset floats into one long, with x bits high
                                    // and y bits low. For example, offsetX 1.0f (bits 0x3F800000)
                                    // with offsetY 0.0f gives 0x3F80000000000000.
                                    long offset = (long) Float.floatToRawIntBits(offsetX) << 32
                                          | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
                                    float blurRadius = parcel.readFloat();
                                    shadow = new Shadow(shadowColor, offset, blurRadius);
                                 }
                              }
                              // Builds the span style from the decoded fields and records it with
                              // the annotation's start and end in the range list.
                              SpanStyle spanStyle = new SpanStyle(color, fontSize, fontWeight, fontStyle, fontSynthesis, null, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, null, background, textDecoration, shadow, 49152);
                              ranges.add(new AnnotatedString.Range(spanStyle, spanStart, spanEnd));
                           }
                           // Walks every annotation from index 0 to the last one. An empty array
                           // makes lastIndex -1, so the loop body never runs.
                           if (i == lastIndex) {
                              break;
                           }
                           i++;
                        }
                     }
                     // The annotated text pairs the clipboard string with all the style ranges
                     // that were recovered.
                     annotatedText = new AnnotatedString(text.toString(), ranges);
                  }
               } else {
                  annotatedText = null;
               }
            } else {
               annotatedText = null;
            }
            if (annotatedText != null) {
               // Only the string part is stored. It is upper-cased with Locale.ROOT so the result
               // does not depend on the device locale, passed through StringsKt.trim, and written to
               // codeState, and any earlier error is cleared.
               String pastedText = annotatedText.getText();
               if (pastedText != null) {
                  String upperCase = pastedText.toUpperCase(Locale.ROOT);
                  codeState.setValue(StringsKt.trim(upperCase).toString());
                  errorState.setValue(null);
               }
            }
            return Unit.INSTANCE;
         }
         case 5: {
            Function1 callback = (Function1) this.second;
            String value = (String) this.third;
            UiController uiController = (UiController) this.first;
            // Passes the third payload string to the callback before the dialog closes.
            callback.invoke(value);
            uiController.setDialog(null);
            return Unit.INSTANCE;
         }
         case 6: {
            GiftCardCode giftCardCode = (GiftCardCode) this.second;
            Navigator navigator = (Navigator) this.first;
            GiftCardCode fallbackCode = (GiftCardCode) this.third;
            // Prefers the first code and navigates to its code screen. The second code is used
            // only when the first is null, and checkNotNull throws if the second is null too.
            if (giftCardCode != null) {
               navigator.navigate(new NavigateToCode(giftCardCode.value));
            } else {
               Intrinsics.checkNotNull(fallbackCode);
               navigator.navigate(new NavigateToMessage(fallbackCode.value));
            }
            return Unit.INSTANCE;
         }
         case 7: {
            UiController uiController = (UiController) this.first;
            ActivityResultLauncher launcher = (ActivityResultLauncher) this.second;
            Intent intent = (Intent) this.third;
            // The dialog is closed before the intent is handed to the launcher.
            uiController.setDialog(null);
            launcher.launch(intent);
            return Unit.INSTANCE;
         }
         case 8: {
            // Builds a support report and copies it to the clipboard. The report holds a header
            // with app, device, mode and service state, then the redacted network and
            // last-connection section, then the collected log lines.
            List emptyList = EmptyList.INSTANCE;
            androidx.compose.ui.platform.ClipboardManager clipboardSource = (androidx.compose.ui.platform.ClipboardManager) this.second;
            Context context = (Context) this.third;
            UiController uiController = (UiController) this.first;
            // The mode label uses the global text only when the current route mode id is exactly
            // "global"; every other id gets the rule text.
            String modeLabel = Translator.translate(((RouteMode) VpnManager.clashMode.getValue()).label.equals("global") ? "全局" : "规则");
            ServiceState serviceState = (ServiceState) VpnManager.state.getValue();
            String release = Build.VERSION.RELEASE;
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // Any state other than STOPPED counts as running for the network collection.
            boolean running = serviceState != ServiceState.STOPPED;
            Object networkResult;
            // A thrown error is captured as a Kotlin Result failure, so the report is still built.
            // In that case the network section holds one line with the exception's simple class
            // name.
            try {
               networkResult = NetworkCollector.collectNetworkInfo(context, running);
            } catch (Throwable error) {
               networkResult = ResultKt.createFailure(error);
            }
            Throwable networkError = networkResult instanceof Result.Failure ? ((Result.Failure) networkResult).exception : null;
            List networkLines = (List) (networkError != null
                  ? CollectionsKt.listOf("网络信息读取失败：".concat(networkError.getClass().getSimpleName())) : networkResult);
            String tlsStatus;
            // The TLS hello status is queried only when the flag is set. A thrown error, a null
            // result, or text that passes the StringsKt.isBlank check all leave tlsStatus null.
            if (AppFlags.tlsHelloEnabled) {
               Object tlsResult;
               try {
                  tlsResult = Mobile.tlsHelloStatus();
               } catch (Throwable error) {
                  tlsResult = ResultKt.createFailure(error);
               }
               tlsStatus = (String) (tlsResult instanceof Result.Failure ? null : tlsResult);
               if (tlsStatus == null || StringsKt.isBlank(tlsStatus)) {
                  tlsStatus = null;
               }
            } else {
               tlsStatus = null;
            }
            // The TLS line is appended after the network lines, and the whole block is headed by
            // the network title line.
            List networkSection = CollectionsKt.plus(networkLines, CollectionsKt.listOfNotNull(tlsStatus));
            LastConnection lastConnection = NetworkCollector.lastConnection;
            List networkBlock = CollectionsKt.plus(CollectionsKt.listOf("【网络】"), networkSection);
            List connectionLines;
            // With no recorded connection, a single explanatory line is used. Otherwise the first
            // line carries the network type and the subscription IPv6 on/off flag, followed by P
            // and D lines.
            if (lastConnection == null) {
               connectionLines = CollectionsKt.listOf("最近一次连接：本次打开应用后没有连接过");
            } else {
               // "{time}" is filled in after redaction
               ArrayList lines = CollectionsKt.arrayListOf(new String[]{"最近一次连接（{time}，网络 "
                     + lastConnection.networkType + "）：订阅 IPv6 " + (lastConnection.subscriptionIpv6 ? "开" : "关")});
               connectionLines = lines;
               // The P line joins the s and q pairs with " / ". An empty join is printed as "-".
               String proxySummary = CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{NetworkCollector.formatPair("s", lastConnection.sEntries),
                     NetworkCollector.formatPair("q", CollectionsKt.listOfNotNull(lastConnection.qEntry))}), " / ", "", "", -1, "...", null);
               // The D line prints "-" when there is no subscription info, and "0" when the joined
               // m, d, b, n and f pairs come out empty.
               String dnsSummary = "-";
               lines.add("  P：" + String.valueOf(proxySummary.length() == 0 ? "-" : proxySummary));
               SubscriptionInfo subscriptionInfo = lastConnection.subscriptionInfo;
               if (subscriptionInfo != null) {
                  String joined = CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{NetworkCollector.formatPair("m", subscriptionInfo.mEntries), NetworkCollector.formatPair("d", subscriptionInfo.dEntries),
                        NetworkCollector.formatPair("b", subscriptionInfo.bEntries), NetworkCollector.formatPair("n", subscriptionInfo.nEntries), NetworkCollector.formatPair("f", subscriptionInfo.fEntries)}), " / ", "", "", -1, "...", null);
                  dnsSummary = joined.length() == 0 ? "0" : joined;
               }
               lines.add("  D：".concat(dnsSummary));
            }
            // The network and connection lines are joined with newlines and redacted together,
            // before any time value is substituted.
            String redacted = LogCollector.redact(CollectionsKt.joinToString(CollectionsKt.plus(networkBlock, connectionLines), "\n", "", "", -1, "...", null));
            String timeText;
            if (lastConnection != null) {
               // The time is formatted as HH:mm:ss with Locale.US, so a connection at 14:05:09
               // local time yields "14:05:09". Without a connection, the placeholder text is
               // replaced with an empty string.
               DateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
               timeText = format.format(new Date(lastConnection.timestamp));
            } else {
               timeText = null;
            }
            String report = StringsKt.replace(redacted, "{time}", timeText == null ? "" : timeText, false);
            // Log entries are formatted through FormatLambda(18) and joined one per line.
            String logText = CollectionsKt.joinToString((Iterable) LogCollector.logEntries.getValue(), "\n", "", "", -1, "...", new FormatLambda(18));
            // The first header line holds the app version, Android release, manufacturer and
            // model. The second adds mode and service state, and blank lines separate it from the
            // report and the log text.
            StringBuilder sb = new StringBuilder("应用 1.6.5 (11) · Android ");
            sb.append(release);
            sb.append(" · ");
            sb.append(manufacturer);
            sb.append(" ");
            sb.append(model);
            sb.append("\n模式 ");
            sb.append(modeLabel);
            sb.append(" · 状态 ");
            String fullText = sb.append(serviceState).append("\n\n").append(report).append("\n\n").append(logText).toString();
            CharSequence clipText = fullText;
            // The report is wrapped as annotated text. If it carries style ranges, they are
            // encoded as annotations on a SpannableString; otherwise the plain string goes to the
            // clipboard.
            AnnotatedString reportText = new AnnotatedString(fullText);
            ClipboardManager clipboardManager = ((AndroidClipboardManager) clipboardSource).getNativeClipboard();
            List spans = reportText.getSpanStyles();
            if (!(spans == null ? emptyList : spans).isEmpty()) {
               SpannableString spannableString = new SpannableString(clipText);
               EncodeHelper encoder = new EncodeHelper();
               encoder.parcel = Parcel.obtain();
               List spanList = reportText.getSpanStyles();
               if (spanList == null) {
                  spanList = emptyList;
               }
               int size = spanList.size();
               int i = 0;
               while (i < size) {
                  AnnotatedString.Range range = (AnnotatedString.Range) spanList.get(i);
                  SpanStyle spanStyle = (SpanStyle) range.getItem();
                  int start = range.getStart();
                  int end = range.getEnd();
                  // Each range gets a fresh Parcel, and the previous one is recycled first, so one
                  // annotation never carries another range's bytes.
                  encoder.parcel.recycle();
                  encoder.parcel = Parcel.obtain();
                  long background = spanStyle.getBackground();
                  long letterSpacing = spanStyle.getLetterSpacing();
                  long fontSize = spanStyle.getFontSize();
                  long unspecifiedColor = Color.Companion.getUnspecified();
                  // A field is written only when it differs from its unspecified default or is
                  // non-null. Each one sits behind the tag byte the paste branch decodes, so
                  // fields that were absent stay unset after a round trip.
                  if (spanStyle.getTextForegroundStyle().getColor() != unspecifiedColor) {
                     encoder.encode((byte) 1);
                     encoder.parcel.writeLong(spanStyle.getTextForegroundStyle().getColor());
                  }
                  long unspecifiedUnit = TextUnit.Companion.getUnspecified();
                  if (fontSize != unspecifiedUnit) {
                     encoder.encode((byte) 2);
                     encoder.encode(fontSize);
                  }
                  FontWeight fontWeight = spanStyle.getFontWeight();
                  if (fontWeight != null) {
                     encoder.encode((byte) 3);
                     encoder.parcel.writeInt(fontWeight.getWeight());
                  }
                  FontStyle fontStyle = spanStyle.getFontStyle();
                  if (fontStyle != null) {
                     // Style 1 is written as byte 1, and every other value as byte 0.
                     int style = fontStyle.getValue();
                     encoder.encode((byte) 4);
                     encoder.encode((style == 0 || style != 1) ? (byte) 0 : (byte) 1);
                  }
                  FontSynthesis fontSynthesis = spanStyle.getFontSynthesis();
                  if (fontSynthesis != null) {
                     int synthesis = fontSynthesis.getValue();
                     encoder.encode((byte) 5);
                     // Synthesis 0 is written as byte 0, 65535 as 1, 1 as 2, 2 as 3, and any other
                     // value as 0.
                     encoder.encode(synthesis == 0 ? (byte) 0
                           : synthesis == 65535 ? (byte) 1 : synthesis == 1 ? (byte) 2 : synthesis == 2 ? (byte) 3 : (byte) 0);
                  }
                  String fontFeatureSettings = spanStyle.getFontFeatureSettings();
                  if (fontFeatureSettings != null) {
                     encoder.encode((byte) 6);
                     encoder.parcel.writeString(fontFeatureSettings);
                  }
                  if (letterSpacing != unspecifiedUnit) {
                     encoder.encode((byte) 7);
                     encoder.encode(letterSpacing);
                  }
                  BaselineShift baselineShift = spanStyle.getBaselineShift();
                  if (baselineShift != null) {
                     encoder.encode((byte) 8);
                     encoder.encode(baselineShift.getMultiplier());
                  }
                  TextGeometricTransform textGeometricTransform = spanStyle.getTextGeometricTransform();
                  if (textGeometricTransform != null) {
                     encoder.encode((byte) 9);
                     encoder.encode(textGeometricTransform.getScaleX());
                     encoder.encode(textGeometricTransform.getSkewX());
                  }
                  if (background != unspecifiedColor) {
                     encoder.encode((byte) 10);
                     encoder.parcel.writeLong(background);
                  }
                  TextDecoration textDecoration = spanStyle.getTextDecoration();
                  if (textDecoration != null) {
                     encoder.encode((byte) 11);
                     encoder.parcel.writeInt(textDecoration.getMask());
                  }
                  Shadow shadow = spanStyle.getShadow();
                  if (shadow != null) {
                     encoder.encode((byte) 12);
                     encoder.parcel.writeLong(shadow.getColor());
                     long offset = shadow.getOffset();
                     // Unpacks the shadow offset with the high 32 bits first, then the low bits,
                     // matching the order in which the decoder reads the two floats.
                     encoder.encode(Float.intBitsToFloat((int) (offset >> 32)));
                     encoder.encode(Float.intBitsToFloat((int) (offset & 0xffffffffL)));
                     encoder.encode(shadow.getBlurRadius());
                  }
                  // The Parcel bytes are Base64-encoded into the annotation value. With
                  // SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the range is not
                  // covered.
                  String encoded = Base64.encodeToString(encoder.parcel.marshall(), Base64.DEFAULT);
                  spannableString.setSpan(new Annotation("androidx.compose.text.SpanStyle", encoded), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  i++;
               }
               clipText = spannableString;
            }
            // The clip is labelled "plain text" whether or not spans were attached, and a
            // confirmation message follows.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("plain text", clipText));
            uiController.showMessage(Translator.translate("已复制，粘贴发给客服即可"));
            return Unit.INSTANCE;
         }
         case 9: {
            UiController uiController = (UiController) this.first;
            Object[] formatArgs = new Object[1];
            NodeBinding nodeBinding = (NodeBinding) this.second;
            // The title carries the number of bound nodes; for example, 3 nodes gives "已绑定节点 · 3".
            // The dialog content pairs the binding with the current node list items.
            List items = ((SubscriptionState) ((MutableState) this.third).getValue()).getItems();
            formatArgs[0] = nodeBinding.nodes.size();
            String title = SettingsUtils.format(Translator.translate("已绑定节点 · %d"), formatArgs);
            DetailContent detailContent = new DetailContent(5, nodeBinding, items);
            uiController.showDialog(title, false, new ComposableLambdaImpl(2025931829, true, detailContent));
            return Unit.INSTANCE;
         }
         case 10: {
            UiController uiController = (UiController) this.first;
            Context context = (Context) this.second;
            NodeBinding nodeBinding = (NodeBinding) this.third;
            // The dialog closes first. ConfigSaver.confirm then receives the translated deletion
            // message and a callback that holds the binding.
            uiController.setDialog(null);
            ConfigSaver.confirm(context, uiController, Translator.translate("出口规则已删除"), new OutboundCallback(nodeBinding, 1));
            return Unit.INSTANCE;
         }
         case 11: {
            UiController uiController = (UiController) this.first;
            Context context = (Context) this.second;
            RuleEntry ruleEntry = (RuleEntry) this.third;
            // Follows the same pattern as the previous branch, but wraps the rule entry in
            // ConfigLambda(9, ...).
            uiController.setDialog(null);
            ConfigSaver.confirm(context, uiController, Translator.translate("自定义规则已删除"), new ConfigLambda(9, ruleEntry));
            return Unit.INSTANCE;
         }
         case 12: {
            UiController uiController = (UiController) this.first;
            Navigator navigator = (Navigator) this.second;
            GiftCardCode giftCardCode = (GiftCardCode) this.third;
            // Closes the dialog and navigates to this code's screen. The code is dereferenced
            // directly, so a null value throws here.
            uiController.setDialog(null);
            navigator.navigate(new NavigateToCode(giftCardCode.value));
            return Unit.INSTANCE;
         }
         case 13: {
            GiftCardState giftCardState = (GiftCardState) this.second;
            MutableState valueState = (MutableState) this.first;
            MutableState valueState2 = (MutableState) this.third;
            // Copies the gift card state value into the first state and clears the third.
            valueState.setValue(giftCardState.value);
            valueState2.setValue(null);
            return Unit.INSTANCE;
         }
         case 14: {
            CoroutineScope coroutineScope = (CoroutineScope) this.first;
            NorvidexApp norvidexApp = (NorvidexApp) this.second;
            MutableState valueState = (MutableState) this.third;
            // Hands a new SyncTask, holding the app and the state, to BuildersKt.launch together with the
            // scope.
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncTask(norvidexApp, valueState, null));
            return Unit.INSTANCE;
         }
         case 15: {
            MutableState visibleState = (MutableState) this.second;
            MutableIntState counterState = (MutableIntState) this.first;
            MutableIntState counterState2 = (MutableIntState) this.third;
            // Hides by setting false, resets the first counter to 0, and increments the second;
            // for example, a second counter at 4 becomes 5.
            visibleState.setValue(Boolean.FALSE);
            counterState.setIntValue(0);
            counterState2.setIntValue(counterState2.getIntValue() + 1);
            return Unit.INSTANCE;
         }
         case 16: {
            Context context = (Context) this.second;
            CoroutineScope coroutineScope = (CoroutineScope) this.third;
            UiController uiController = (UiController) this.first;
            // A ping loop is started only when NodePinger provides a job. A null job leaves this
            // branch with no effect.
            kotlinx.coroutines.Job pingJob = NodePinger.INSTANCE.ensurePingJob(context);
            if (pingJob != null) {
               BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PingLoop(pingJob, uiController, null));
            }
            return Unit.INSTANCE;
         }
         case 17: {
            UiController uiController = (UiController) this.first;
            Navigator navigator = (Navigator) this.second;
            GiftCardCount giftCardCount = (GiftCardCount) this.third;
            uiController.setDialog(null);
            navigator.navigate(new NavigateToId(giftCardCount.value));
            return Unit.INSTANCE;
         }
         case 18:
            // Delegates the whole action to UnbuiltAction.run with the controller, scope and string.
            UnbuiltAction.run((UiController) this.first, (CoroutineScope) this.second, (String) this.third);
            return Unit.INSTANCE;
         default: {
            String inviteLink = (String) this.second;
            UiController uiController = (UiController) this.first;
            Context context = (Context) this.third;
            // Every kind not matched above lands here. A null link shows the "unavailable"
            // message. Otherwise the link is copied under the label "invite" when the clipboard
            // service exists, and then the "copied" message is shown.
            if (inviteLink == null) {
               uiController.showMessage(Translator.translate("邀请链接暂不可用，请稍后重试"));
            } else {
               ClipboardManager clipboardManager = context.getSystemService(ClipboardManager.class);
               if (clipboardManager != null) {
                  clipboardManager.setPrimaryClip(ClipData.newPlainText("invite", inviteLink));
               }
               uiController.showMessage(Translator.translate("邀请链接已复制"));
            }
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * The argument order differs from the first constructor: the controller goes to first, after
    * second and third.
    */
   public ActionDispatcher(Object second, Object third, UiController uiController, int kind) {
      this.kind = kind;
      this.second = second;
      this.third = third;
      this.first = uiController;
   }

   /**
    * Here the arguments come in the order second, first, third, so callers pass the controller or
    * first state holder as the second argument.
    */
   public ActionDispatcher(Object second, Object first, Object third, int kind) {
      this.kind = kind;
      this.second = second;
      this.first = first;
      this.third = third;
   }
}
