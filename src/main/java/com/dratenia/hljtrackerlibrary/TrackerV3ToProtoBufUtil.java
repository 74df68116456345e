/*
 * Serializes a list of TrackerV3Model events into one TrackV3 protobuf message and returns the
 * string that UriUtil.convertToHex makes from the serialized bytes. Each model becomes one Event,
 * built by copying its element data, its page data and its top-level fields one at a time. A field
 * that CommonUtil.isEmpty reports as empty is left unset rather than written as an empty value. If
 * copying a model throws, that model is dropped and the loop moves on, so the message may hold
 * fewer events than the input list.
 */
package com.dratenia.hljtrackerlibrary;

import com.dratenia.hljcommonlibrary.models.Tracker.ElementDataModel;
import com.dratenia.hljcommonlibrary.models.Tracker.TrackerV3Model;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljhttplibrary.utils.UriUtil;

import java.util.List;

/**
 * 新的埋点模型转protobuf格式
 */
public class TrackerV3ToProtoBufUtil {

    /**
     * Models are handled in list order, so events appear in the message in the same order. The
     * list itself must not be null, because it is iterated outside the try block. An empty list
     * yields a message with no events, which protobuf serializes to zero bytes.
     */
    public static String getTrackerV3ProtoBuf(List<TrackerV3Model> models) {
        TrackV3OuterClass.TrackV3.Builder builder = TrackV3OuterClass.TrackV3.newBuilder();
        for (TrackerV3Model tv3:models
                ) {
            // The try covers a single model, so an exception from a getter or setter skips only
            // that model's event, and events already added stay in the builder.
            try {
                TrackV3OuterClass.TrackV3.Event.Builder eventBuilder = TrackV3OuterClass.TrackV3.Event.newBuilder();
                //得到元素数据模型
                ElementDataModel elementDataModel = tv3.getElementData();
                // A fresh builder for each model keeps one event's element fields from leaking
                // into the next event.
                TrackV3OuterClass.TrackV3.Event.ElementData.Builder elementDataBuilder = TrackV3OuterClass.TrackV3.Event.ElementData.newBuilder();
                if (elementDataModel != null) {
                    if (!CommonUtil.isEmpty(elementDataModel.getDataId())) {
                        elementDataBuilder.setDataId(elementDataModel.getDataId());
                    }
                    if (!CommonUtil.isEmpty(elementDataModel.getDataType())) {
                        elementDataBuilder.setDataType(elementDataModel.getDataType());
                    }
                    if (!CommonUtil.isEmpty(elementDataModel.getPropertyId())) {
                        elementDataBuilder.setPropertyId(elementDataModel.getPropertyId());
                    }
                    if (!CommonUtil.isEmpty(elementDataModel.getFeedPropertyId())) {
                        elementDataBuilder.setFeedPropertyId(elementDataModel.getFeedPropertyId());
                    }
                    if (!CommonUtil.isEmpty(elementDataModel.getCpmFlag())) {
                        elementDataBuilder.setCpmFlag(elementDataModel.getCpmFlag());
                    }
                    if (!CommonUtil.isEmpty(elementDataModel.getCpmSource())) {
                        elementDataBuilder.setCpmSource(elementDataModel.getCpmSource());
                    }
                    if (!CommonUtil.isEmpty(elementDataModel.getMid())) {
                        elementDataBuilder.setMid(elementDataModel.getMid());
                    }
                    if (!CommonUtil.isEmpty(elementDataModel.getDtExtend())) {
                        elementDataBuilder.setDtExtend(elementDataModel.getDtExtend());
                    }
                    if (!CommonUtil.isEmpty(elementDataModel.getKeyword())) {
                        elementDataBuilder.setKeyword(elementDataModel.getKeyword());
                    }
                    // Ext is sent as its toString() text. A null Ext, or one whose text is empty,
                    // leaves the field unset.
                    if (elementDataModel.getExt() != null && !CommonUtil.isEmpty(elementDataModel.getExt().toString())) {
                        elementDataBuilder.setExt(elementDataModel.getExt().toString());
                    }

                }
                //元页面数据对象
                ElementDataModel pageDataModel = tv3.getPageData();
                // Page data uses the same ElementDataModel type, but only its id, type and ext are
                // copied, and the other element fields on it are ignored.
                TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder pageDataBuilder = TrackV3OuterClass.TrackV3.Event.PageDataInfo.newBuilder();
                if (pageDataModel != null) {
                    if (!CommonUtil.isEmpty(pageDataModel.getDataId())) {
                        pageDataBuilder.setDataId(pageDataModel.getDataId());
                    }
                    if (!CommonUtil.isEmpty(pageDataModel.getDataType())) {
                        pageDataBuilder.setDataType(pageDataModel.getDataType());
                    }
                    if (pageDataModel.getExt() != null && !CommonUtil.isEmpty(pageDataModel.getExt().toString())) {
                        pageDataBuilder.setExt(pageDataModel.getExt().toString());
                    }

                }
                //set元素数据
                if (elementDataBuilder != null) {
                    // Both builders are created unconditionally, so this runs for every event. A
                    // model with null element data still gets an ElementData sub-message, just
                    // with no fields set.
                    eventBuilder.setElementData(elementDataBuilder);
                }
                //set元页信息
                if (pageDataBuilder != null) {
                    // In the same way, an empty PageDataInfo is attached when the model has no
                    // page data.
                    eventBuilder.setPageData(pageDataBuilder);
                }
                //设置最外层的数据
                if (!CommonUtil.isEmpty(tv3.getPageName())) {
                    // Each top-level string is copied only when non-empty, so the receiver sees an
                    // unset field, not an empty string, for a missing value.
                    eventBuilder.setPageName(tv3.getPageName());
                }
                if (!CommonUtil.isEmpty(tv3.getLastPageName())) {
                    eventBuilder.setLastPageName(tv3.getLastPageName());
                }
                if (!CommonUtil.isEmpty(tv3.getEventType())) {
                    eventBuilder.setEventType(tv3.getEventType());
                }
                if (!CommonUtil.isEmpty(tv3.getDuration())) {
                    eventBuilder.setDuration(tv3.getDuration());
                }
                if (!CommonUtil.isEmpty(tv3.getTag())) {
                    eventBuilder.setTag(tv3.getTag());
                }
                if (!CommonUtil.isEmpty(tv3.getParentElementTag())) {
                    eventBuilder.setParentElementTag(tv3.getParentElementTag());
                }
                if (!CommonUtil.isEmpty(tv3.getTimeStamp())) {
                    eventBuilder.setTimeStamp(tv3.getTimeStamp());
                }
                if (!CommonUtil.isEmpty(tv3.getUserCity())) {
                    eventBuilder.setUserCity(tv3.getUserCity());
                }
                if (!CommonUtil.isEmpty(tv3.getUserId())) {
                    eventBuilder.setUserId(tv3.getUserId());
                }
                if (!CommonUtil.isEmpty(tv3.getElementTagPosition())) {
                    eventBuilder.setElementTagPosition(tv3.getElementTagPosition());
                }
                if (!CommonUtil.isEmpty(tv3.getUserId())) {
                    eventBuilder.setUserId(tv3.getUserId());
                }
                if (!CommonUtil.isEmpty(tv3.getElementTag())) {
                    eventBuilder.setElementTag(tv3.getElementTag());
                }
                //buider中添加此条事件
                builder.addEvents(eventBuilder.build());
            } catch (Exception e) {

            }

        }
        // build() runs once after the loop, and toByteArray() gives the wire-format bytes that are
        // turned into text for the caller.
        TrackV3OuterClass.TrackV3 event = builder.build();
        return UriUtil.convertToHex(event.toByteArray());
    }
}
