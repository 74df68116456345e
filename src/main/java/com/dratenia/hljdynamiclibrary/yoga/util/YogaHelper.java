/*
 * Builds an Android view tree from an XML layout description, laying views out with Yoga flexbox
 * nodes. getViewFromXml reads the XML from a string or a bundled asset and walks it with a pull
 * parser. For each start tag it collects the attributes into a YogaStyle, turns its attr and
 * layout strings into JSON objects, and creates a text, image, video or container view through the
 * matching view model. A cursor view tracks the current parent: each added view becomes the
 * cursor, and each end tag moves it back up. Event and data attributes become YogaAction entries
 * in a list that getViewActions exposes after the parse.
 */
package com.dratenia.hljdynamiclibrary.yoga.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaPositionType;
import com.google.gson.JsonObject;
import com.dratenia.hljcommonlibrary.utils.CommonViewValueUtil;
import com.dratenia.hljdynamiclibrary.yoga.data.YogaAction;
import com.dratenia.hljdynamiclibrary.yoga.model.FlexViewModel;
import com.dratenia.hljdynamiclibrary.yoga.model.ImageViewModel;
import com.dratenia.hljdynamiclibrary.yoga.model.TextViewModel;
import com.dratenia.hljdynamiclibrary.yoga.model.VideoViewModel;
import com.dratenia.hljdynamiclibrary.yoga.view.YogaCardView;
import com.dratenia.hljdynamiclibrary.yoga.view.YogaLayout;
import com.dratenia.hljdynamiclibrary.yoga.view.YogaVideoView;
import com.makeramen.rounded.RoundedImageView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class YogaHelper {

    private Context context;
    /**
     * Set at the start of each parse so the elapsed build time can be logged at the end.
     */
    private long startTime;
    /**
     * Replaced by a new list on every parse, so it holds only the last parse's actions; it stays
     * null until a parse reaches the parser loop.
     */
    private List<YogaAction> viewActions;

    public YogaHelper(Context context) {
        this.context = context;
    }

    public List<YogaAction> getViewActions() {
        return viewActions;
    }

    /**
     * A non-empty xml string takes priority, and fileName is then ignored. Parse errors are caught
     * and logged, and the root built so far is returned, so a bad document yields a partial or
     * empty tree rather than an exception.
     */
    public View getViewFromXml(String xml, String fileName) {

        startTime = System.currentTimeMillis();

        // The root has no attr or layout data, so it is always a plain YogaLayout, and the
        // outermost XML tag becomes its child.
        View view = getYogaLayout(null, null);
        InputStream inputStream = null;
        try {
            if (xml != null && !TextUtils.isEmpty(xml)) {
                try {
                    inputStream = new ByteArrayInputStream(xml.getBytes());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Only reached for a null or empty xml; if the asset is missing, open throws, the
                // outer catch logs it, and the empty root is returned.
                inputStream = context.getAssets()
                        .open("v3/home_grid_style/" + fileName + ".xml");
            }
            if (inputStream == null) {
                return null;
            }

            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "utf-8");

            int eventType = xmlPullParser.getEventType();
            System.out.println("eventType=" + eventType);
            // Must be created before the loop, because setYogaActions appends to it for every
            // start tag.
            viewActions = new ArrayList<>();
            // The cursor starts at the root; a new view is attached only while the cursor is a
            // YogaLayout, so leaf views such as labels cannot receive children.
            View preView = view;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String styleName;
                String nodeName;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        nodeName = xmlPullParser.getName();
                        System.out.println("startTag=" + nodeName);
                        YogaStyle yogaStyle = getYogaStyle(nodeName, xmlPullParser);

                        JsonObject attr = readXmlJson(yogaStyle.getAttr());
                        JsonObject layout = readXmlJson(yogaStyle.getLayout());

                        if (TextUtils.equals(nodeName, "UILabel")) {
                            YogaNode yogaNode = YogaNode.create();
                            TextView textView = getFlexTextView(attr, layout, yogaNode);
                            // When the cursor is not a layout, the label is left unattached and
                            // the cursor stays put, but its actions are still recorded against the
                            // current cursor.
                            if (preView instanceof YogaLayout) {
                                ((YogaLayout) preView).addView(textView, yogaNode);
                                preView = textView;
                            }
                            setYogaActions(yogaStyle, preView);
                        } else if (TextUtils.equals(nodeName, "UIImageView")) {
                            YogaNode yogaNode = YogaNode.create();
                            // A video attribute takes precedence over image; the video fills a
                            // wrapper layout that carries the tag's layout, and actions bind to
                            // the inner video view rather than the wrapper.
                            if (yogaStyle.getVideo() != null) {
                                YogaLayout layoutView = getYogaLayout(attr, layout);
                                YogaVideoView videoView = getYogaVideoView(attr,
                                        new JsonObject(),
                                        yogaNode);
                                // Sizing the child to 100% and positioning it absolutely makes it
                                // cover the wrapper, whose own node holds the sizing from layout.
                                yogaNode.setWidthPercent(100);
                                yogaNode.setHeightPercent(100);
                                yogaNode.setPositionType(YogaPositionType.ABSOLUTE);
                                layoutView.addView(videoView, yogaNode);
                                if (preView instanceof YogaLayout) {
                                    ((YogaLayout) preView).addView(layoutView,
                                            layoutView.getYogaNode());
                                    preView = layoutView;
                                }
                                setYogaActions(yogaStyle, videoView);
                            } else if (yogaStyle.getImage() == null) {
                                // With no image attribute, the image also sits inside a full-size
                                // wrapper, and its own node gets only an empty layout object.
                                YogaLayout layoutView = getYogaLayout(attr, layout);
                                RoundedImageView imageView = getFlexImageView(attr,
                                        new JsonObject(),
                                        yogaNode);
                                yogaNode.setWidthPercent(100);
                                yogaNode.setHeightPercent(100);
                                yogaNode.setPositionType(YogaPositionType.ABSOLUTE);
                                layoutView.addView(imageView, yogaNode);
                                if (preView instanceof YogaLayout) {
                                    ((YogaLayout) preView).addView(layoutView,
                                            layoutView.getYogaNode());
                                    preView = layoutView;
                                }
                                setYogaActions(yogaStyle, imageView);

                            } else {
                                // With an image attribute, the image view takes the layout
                                // directly and becomes the cursor itself, with no wrapper.
                                RoundedImageView imageView = getFlexImageView(attr,
                                        layout,
                                        yogaNode);
                                if (preView instanceof YogaLayout) {
                                    ((YogaLayout) preView).addView(imageView, yogaNode);
                                    preView = imageView;
                                }
                                setYogaActions(yogaStyle, preView);
                            }
                        } else {
                            // Any tag name other than UILabel and UIImageView becomes a flex
                            // container, which can then hold children.
                            YogaLayout layoutView = getYogaLayout(attr, layout);
                            if (preView instanceof YogaLayout) {
                                ((YogaLayout) preView).addView(layoutView,
                                        layoutView.getYogaNode());
                                preView = layoutView;
                            }
                            setYogaActions(yogaStyle, preView);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        styleName = xmlPullParser.getName();
                        // Steps the cursor back to the parent of the view opened by the matching
                        // start tag; at the root the parent is not a ViewGroup, so the cursor
                        // stays on the root.
                        if (preView.getParent() instanceof ViewGroup) {
                            preView = (ViewGroup) preView.getParent();
                        }
                        System.out.println("endTag=" + styleName);
                        break;
                    case XmlPullParser.TEXT:
                        break;
                    default:
                        break;
                }

                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
        long difTime = System.currentTimeMillis() - startTime;
        System.out.println("difTime=" + difTime);
        return view;
    }

    /**
     * The tag name is stored as the style type, and each attribute goes through setYogaAttribute,
     * where unknown names are dropped.
     */
    private YogaStyle getYogaStyle(String nodeName, XmlPullParser xmlPullParser) {
        YogaStyle yogaStyle = new YogaStyle();
        yogaStyle.setType(nodeName);
        for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
            String styleName = xmlPullParser.getAttributeName(i);
            String styleValue = xmlPullParser.getAttributeValue(i);
            System.out.println("styleName=" + styleName + "   styleValue=" + styleValue);
            setYogaAttribute(yogaStyle, styleName, styleValue);
        }
        return yogaStyle;
    }

    /**
     * Width and height are set to auto first, so the model can override them from the layout
     * object; the attr data is applied after layout.
     */
    private TextView getFlexTextView(JsonObject data, JsonObject computer, YogaNode yogaNode) {
        TextView textView = new TextView(context);
        textView.setLines(1);
        textView.setIncludeFontPadding(false);
        CommonViewValueUtil.setFontNormal(textView);

        //UI 设置
        yogaNode.setWidthAuto();
        yogaNode.setHeightAuto();
        TextViewModel flex = new TextViewModel();
        flex.applyLayoutProperty(textView, computer, yogaNode);
        flex.applyAttrProperty(textView, data);
        if (flex.getParams() != null) {
            // Layout params are replaced only when the model produced them; otherwise the view
            // keeps its defaults.
            textView.setLayoutParams(flex.getParams());
        }

        return textView;
    }

    private RoundedImageView getFlexImageView(JsonObject data,
            JsonObject computer,
            YogaNode yogaNode) {
        // Auto sizing is the default, which applyLayoutProperty may then override; the wrapped
        // cases pass an empty layout, so those images keep auto and are then set to 100% by the
        // caller.
        yogaNode.setWidthAuto();
        yogaNode.setHeightAuto();

        RoundedImageView imageView = new RoundedImageView(context);
        ImageViewModel flex = new ImageViewModel();
        flex.applyLayoutProperty(imageView, computer, yogaNode);
        flex.applyAttrProperty(imageView, data);
        if (flex.getParams() != null) {
            imageView.setLayoutParams(flex.getParams());
        }

        return imageView;
    }

    private YogaVideoView getYogaVideoView(JsonObject data,
            JsonObject computer,
            YogaNode yogaNode) {

        yogaNode.setWidthAuto();
        yogaNode.setHeightAuto();

        YogaVideoView videoView = new YogaVideoView(context);
        VideoViewModel flex = new VideoViewModel();
        flex.applyLayoutProperty(videoView, computer, yogaNode);
        flex.applyAttrProperty(videoView, data);
        if (flex.getParams() != null) {
            videoView.setLayoutParams(flex.getParams());
        }
        return videoView;
    }

    /**
     * Both arguments may be null, as for the root; reading borderRadius then throws, and the catch
     * leaves the radius at 0.
     */
    private YogaLayout getYogaLayout(JsonObject data, JsonObject computer) {

        int borderRadius = 0;
        // Any failure, whether a missing key, null data or an unparsable dimension, silently
        // leaves the radius at 0.
        try {
            String borderRadiusDimen = data.get("borderRadius")
                    .getAsString();
            borderRadius = YogaUtil.getDimenValue(context, borderRadiusDimen);
        } catch (Exception e) {
        }
        YogaLayout yogaLayout;
        // A positive radius selects YogaCardView so the corners are rounded; a radius of 0 gives a
        // plain YogaLayout.
        if (borderRadius > 0) {
            yogaLayout = new YogaCardView(context);
            ((YogaCardView) yogaLayout).setRadius(borderRadius);
        } else {
            yogaLayout = new YogaLayout(context);
        }

        YogaNode yogaNode = yogaLayout.getYogaNode();
        yogaNode.setWidthAuto();
        yogaNode.setHeightAuto();
        FlexViewModel flex = new FlexViewModel();
        flex.applyLayoutProperty(yogaLayout, computer, yogaNode);
        flex.applyAttrProperty(yogaLayout, data);
        if (flex.getParams() != null) {
            yogaLayout.setLayoutParams(flex.getParams());
        }
        return yogaLayout;
    }

    /**
     * Converts a string like "width:100%,height:40" into {"width":"100%","height":"40"}, every
     * value stored as a string; an empty or null string yields an empty object.
     */
    private JsonObject readXmlJson(String attrJson) {
        JsonObject jsonObject = new JsonObject();
        if (TextUtils.isEmpty(attrJson)) {
            return jsonObject;
        }
        // Entries are split on commas first, so a value can never contain a comma.
        String[] attr = attrJson.split(",");
        for (String s : attr) {
            // The limit of 2 keeps later colons in the value, so "time:12:30" gives key "time" and
            // value "12:30"; an entry with no colon is skipped, and a repeated key keeps its last
            // value.
            String[] val = s.split(":", 2);
            if (val.length > 1) {
                String key = val[0].trim();
                String value = val[1];
                // Gradient values keep their surrounding whitespace untrimmed, while every other
                // value and every key is trimmed.
                if (!TextUtils.equals(key, "gradient")) {
                    value = value.trim();
                }
                jsonObject.addProperty(key, value);
            }
        }
        return jsonObject;
    }

    /**
     * Attribute names match exactly and are case-sensitive; any other name leaves the style
     * unchanged.
     */
    private void setYogaAttribute(YogaStyle yogaStyle, String styleName, String styleValue) {
        switch (styleName) {
            case "attr":
                yogaStyle.setAttr(styleValue);
                break;
            case "layout":
                yogaStyle.setLayout(styleValue);
                break;
            case "onClick":
                yogaStyle.setOnClick(styleValue);
                break;
            case "onPress":
                yogaStyle.setOnPress(styleValue);
                break;
            case "onLongPress":
                yogaStyle.setOnLongPress(styleValue);
                break;
            case "video":
                yogaStyle.setVideo(styleValue);
                break;
            case "image":
                yogaStyle.setImage(styleValue);
                break;
            case "data":
                yogaStyle.setData(styleValue);
                break;
            case "action":
                yogaStyle.setAction(styleValue);
                break;
            case "track":
                yogaStyle.setTrack(styleValue);
                break;
        }
    }

    /**
     * Each single-value attribute adds one action per comma-separated item, in this fixed order,
     * and action and track each add one grouped entry; for example, onClick="a,b" adds two
     * actions.
     */
    private void setYogaActions(YogaStyle yogaStyle, View view) {
        setActionValue(yogaStyle.getVideo(), view);
        setActionValue(yogaStyle.getData(), view);
        setActionValue(yogaStyle.getOnClick(), view);
        setActionValue(yogaStyle.getOnLongPress(), view);
        setActionValue(yogaStyle.getOnPress(), view);
        setGroupActionValue("action", yogaStyle.getAction(), view);
        setGroupActionValue("track", yogaStyle.getTrack(), view);
    }

    /**
     * An empty or null string adds nothing; items are not trimmed, so "a, b" yields the data " b"
     * for the second item.
     */
    private void setActionValue(String action, View view) {
        if (!TextUtils.isEmpty(action)) {
            for (String str : action.split(",")) {
                YogaAction yogaAction = new YogaAction();
                yogaAction.setData(str);
                yogaAction.setView(view);
                viewActions.add(yogaAction);
            }
        }
    }

    /**
     * Builds one parent entry tagged with actionKey whose groupActions hold one child per
     * comma-separated item, all bound to the same view; only the parent is added to viewActions.
     */
    private void setGroupActionValue(String actionKey, String action, View view) {
        if (!TextUtils.isEmpty(action)) {
            YogaAction groupAction = new YogaAction();
            groupAction.setView(view);
            List<YogaAction> actions = new ArrayList<>();

            for (String str : action.split(",")) {
                YogaAction yogaAction = new YogaAction();
                yogaAction.setData(str);
                yogaAction.setView(view);
                actions.add(yogaAction);
            }
            groupAction.setGroupActions(actions);
            groupAction.setActionKey(actionKey);
            viewActions.add(groupAction);
        }
    }
}
