package com.dratenia.hljtrackerlibrary;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrackV3OuterClass {
   private static final com.google.protobuf.Descriptors.Descriptor
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_descriptor;
   private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_fieldAccessorTable;
   private static final com.google.protobuf.Descriptors.Descriptor
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_descriptor;
   private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_fieldAccessorTable;
   private static final com.google.protobuf.Descriptors.Descriptor
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_ElementData_descriptor;
   private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_ElementData_fieldAccessorTable;
   private static final com.google.protobuf.Descriptors.Descriptor
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_PageDataInfo_descriptor;
   private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_PageDataInfo_fieldAccessorTable;
   private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

   public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      // Serialized form of track_v3.proto
      String[] descriptorData = new String[]{"\n\u000etrack_v3.proto\u0012\u001dcom.hunliji.hljtrackerlibrary\"\u00dc\u0005\n\u0007TrackV3\u0012<\n\u0006events\u0018\u0001 \u0003(\u000b2,.com.hunliji.hljtrackerlibrary.TrackV3.Event\u001a\u0092\u0005\n\u0005Event\u0012\u0011\n\tpage_name\u0018\u0001 \u0001(\t\u0012\u0016\n\u000elast_page_name\u0018\u0002 \u0001(\t\u0012\u0012\n\nevent_type\u0018\u0003 \u0001(\t\u0012\u0010\n\bduration\u0018\u0004 \u0001(\t\u0012\u000b\n\u0003tag\u0018\u0005 \u0001(\t\u0012\u001a\n\u0012parent_element_tag\u0018\u0006 \u0001(\t\u0012\u0012\n\ntime_stamp\u0018\u0007 \u0001(\t\u0012\u0011\n\tuser_city\u0018\b \u0001(\t\u0012\u000f\n\u0007user_id\u0018\t \u0001(\t\u0012\u001c\n\u0014element_tag_position\u0018\n \u0001(\t\u0012\u0013\n\u000belement_tag\u0018\u000b \u0001(\t\u0012N\n\felement_data\u0018\f \u0001(\u000b28.com.hunliji.hljtrackerlibrary.TrackV3.Event.ElementData\u0012L\n\tpage_data\u0018\r \u0001(\u000b29.com.hunliji.hljtrackerlibrary.TrackV3.Event.PageDataInfo\u001a\u00c4\u0001\n\u000bElementData\u0012\u000f\n\u0007data_id\u0018\u0001 \u0001(\t\u0012\u0011\n\tdata_type\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bproperty_id\u0018\u0003 \u0001(\t\u0012\u0018\n\u0010feed_property_id\u0018\u0004 \u0001(\t\u0012\u0010\n\bcpm_flag\u0018\u0005 \u0001(\t\u0012\u0012\n\ncpm_source\u0018\u0006 \u0001(\t\u0012\u000b\n\u0003mid\u0018\u0007 \u0001(\t\u0012\u0011\n\tdt_extend\u0018\b \u0001(\t\u0012\u000f\n\u0007keyword\u0018\t \u0001(\t\u0012\u000b\n\u0003ext\u0018\n \u0001(\t\u001a?\n\fPageDataInfo\u0012\u000f\n\u0007data_id\u0018\u0001 \u0001(\t\u0012\u0011\n\tdata_type\u0018\u0002 \u0001(\t\u0012\u000b\n\u0003ext\u0018\u0003 \u0001(\tb\u0006proto3"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor root) {
            TrackV3OuterClass.descriptor = root;
            return null;
         }
      };
      com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[0], assigner);
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_descriptor = (com.google.protobuf.Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_dratenia_hljtrackerlibrary_TrackV3_descriptor, new String[]{"Events"});
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_descriptor = (com.google.protobuf.Descriptors.Descriptor)internal_static_com_dratenia_hljtrackerlibrary_TrackV3_descriptor.getNestedTypes().get(0);
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_descriptor, new String[]{"PageName", "LastPageName", "EventType", "Duration", "Tag", "ParentElementTag", "TimeStamp", "UserCity", "UserId", "ElementTagPosition", "ElementTag", "ElementData", "PageData"});
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_ElementData_descriptor = (com.google.protobuf.Descriptors.Descriptor)internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_descriptor.getNestedTypes().get(0);
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_ElementData_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_ElementData_descriptor, new String[]{"DataId", "DataType", "PropertyId", "FeedPropertyId", "CpmFlag", "CpmSource", "Mid", "DtExtend", "Keyword", "Ext"});
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_PageDataInfo_descriptor = (com.google.protobuf.Descriptors.Descriptor)internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_descriptor.getNestedTypes().get(1);
      internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_PageDataInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_PageDataInfo_descriptor, new String[]{"DataId", "DataType", "Ext"});
   }

   public interface TrackV3OrBuilder extends MessageOrBuilder {
   }

   public static final class TrackV3 extends GeneratedMessageV3 implements TrackV3OuterClass.TrackV3OrBuilder {
      private List<TrackV3OuterClass.TrackV3.Event> events_;
      private byte memoizedIsInitialized = -1;
      private static final TrackV3OuterClass.TrackV3 DEFAULT_INSTANCE = new TrackV3();
      private static final Parser<TrackV3OuterClass.TrackV3> PARSER = new AbstractParser<TrackV3OuterClass.TrackV3>() {
         public TrackV3OuterClass.TrackV3 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new TrackV3OuterClass.TrackV3(input, extensionRegistry);
         }
      };

      private TrackV3(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
      }

      private TrackV3() {
         this.events_ = Collections.emptyList();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private TrackV3(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null) {
            throw new NullPointerException();
         } else {
            int mutable_bitField0_ = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();

            try {
               boolean done = false;

               while(!done) {
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     if ((mutable_bitField0_ & 1) != 1) {
                        this.events_ = new ArrayList<>();
                        mutable_bitField0_ |= 1;
                     }

                     this.events_.add(input.readMessage(TrackV3OuterClass.TrackV3.Event.parser(), extensionRegistry));
                     break;
                  default:
                     if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
               if ((mutable_bitField0_ & 1) == 1) {
                  this.events_ = Collections.unmodifiableList(this.events_);
               }

               this.unknownFields = unknownFields.build();
               this.makeExtensionsImmutable();
            }

         }
      }

      public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
         return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_fieldAccessorTable.ensureFieldAccessorsInitialized(TrackV3OuterClass.TrackV3.class, TrackV3OuterClass.TrackV3.Builder.class);
      }

      public List<TrackV3OuterClass.TrackV3.Event> getEventsList() {
         return this.events_;
      }

      public int getEventsCount() {
         return this.events_.size();
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         for(int i = 0; i < this.events_.size(); ++i) {
            output.writeMessage(1, this.events_.get(i));
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;

            for(int i = 0; i < this.events_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(1, this.events_.get(i));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof TrackV3OuterClass.TrackV3)) {
            return super.equals(obj);
         } else {
            TrackV3OuterClass.TrackV3 other = (TrackV3OuterClass.TrackV3)obj;
            boolean result = true;
            result = result && this.getEventsList().equals(other.getEventsList());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = hash * 19 + getDescriptor().hashCode();
            if (this.getEventsCount() > 0) {
               hash = hash * 37 + 1;
               hash = hash * 53 + this.getEventsList().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public TrackV3OuterClass.TrackV3.Builder newBuilderForType() {
         return newBuilder();
      }

      public static TrackV3OuterClass.TrackV3.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public TrackV3OuterClass.TrackV3.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new TrackV3OuterClass.TrackV3.Builder() : (new TrackV3OuterClass.TrackV3.Builder()).mergeFrom(this);
      }

      protected TrackV3OuterClass.TrackV3.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         TrackV3OuterClass.TrackV3.Builder builder = new TrackV3OuterClass.TrackV3.Builder(parent);
         return builder;
      }

      public static TrackV3OuterClass.TrackV3 getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public Parser<TrackV3OuterClass.TrackV3> getParserForType() {
         return PARSER;
      }

      public TrackV3OuterClass.TrackV3 getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<TrackV3OuterClass.TrackV3.Builder> implements TrackV3OuterClass.TrackV3OrBuilder {
         private int bitField0_;
         private List<TrackV3OuterClass.TrackV3.Event> events_;
         private RepeatedFieldBuilderV3<TrackV3OuterClass.TrackV3.Event, TrackV3OuterClass.TrackV3.Event.Builder, TrackV3OuterClass.TrackV3.EventOrBuilder> eventsBuilder_;

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_fieldAccessorTable.ensureFieldAccessorsInitialized(TrackV3OuterClass.TrackV3.class, TrackV3OuterClass.TrackV3.Builder.class);
         }

         private Builder() {
            this.events_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.events_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (TrackV3OuterClass.TrackV3.alwaysUseFieldBuilders) {
               this.getEventsFieldBuilder();
            }

         }

         public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_descriptor;
         }

         public TrackV3OuterClass.TrackV3 getDefaultInstanceForType() {
            return TrackV3OuterClass.TrackV3.getDefaultInstance();
         }

         public TrackV3OuterClass.TrackV3 build() {
            TrackV3OuterClass.TrackV3 result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public TrackV3OuterClass.TrackV3 buildPartial() {
            TrackV3OuterClass.TrackV3 result = new TrackV3OuterClass.TrackV3(this);
            if (this.eventsBuilder_ == null) {
               if ((this.bitField0_ & 1) == 1) {
                  this.events_ = Collections.unmodifiableList(this.events_);
                  this.bitField0_ &= -2;
               }

               result.events_ = this.events_;
            } else {
               result.events_ = this.eventsBuilder_.build();
            }

            this.onBuilt();
            return result;
         }

         public TrackV3OuterClass.TrackV3.Builder clone() {
            return (TrackV3OuterClass.TrackV3.Builder)super.clone();
         }

         public TrackV3OuterClass.TrackV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (TrackV3OuterClass.TrackV3.Builder)super.setField(field, value);
         }

         public TrackV3OuterClass.TrackV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (TrackV3OuterClass.TrackV3.Builder)super.addRepeatedField(field, value);
         }

         public TrackV3OuterClass.TrackV3.Builder mergeFrom(Message other) {
            if (other instanceof TrackV3OuterClass.TrackV3) {
               return this.mergeFrom((TrackV3OuterClass.TrackV3)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public TrackV3OuterClass.TrackV3.Builder mergeFrom(TrackV3OuterClass.TrackV3 other) {
            if (other == TrackV3OuterClass.TrackV3.getDefaultInstance()) {
               return this;
            } else {
               if (this.eventsBuilder_ == null) {
                  if (!other.events_.isEmpty()) {
                     if (this.events_.isEmpty()) {
                        this.events_ = other.events_;
                        this.bitField0_ &= -2;
                     } else {
                        this.ensureEventsIsMutable();
                        this.events_.addAll(other.events_);
                     }

                     this.onChanged();
                  }
               } else if (!other.events_.isEmpty()) {
                  if (this.eventsBuilder_.isEmpty()) {
                     this.eventsBuilder_.dispose();
                     this.eventsBuilder_ = null;
                     this.events_ = other.events_;
                     this.bitField0_ &= -2;
                     this.eventsBuilder_ = TrackV3OuterClass.TrackV3.alwaysUseFieldBuilders ? this.getEventsFieldBuilder() : null;
                  } else {
                     this.eventsBuilder_.addAllMessages(other.events_);
                  }
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public TrackV3OuterClass.TrackV3.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            TrackV3OuterClass.TrackV3 parsedMessage = null;

            try {
               parsedMessage = (TrackV3OuterClass.TrackV3)TrackV3OuterClass.TrackV3.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (TrackV3OuterClass.TrackV3)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         private void ensureEventsIsMutable() {
            if ((this.bitField0_ & 1) != 1) {
               this.events_ = new ArrayList<>(this.events_);
               this.bitField0_ |= 1;
            }

         }

         public TrackV3OuterClass.TrackV3.Builder addEvents(TrackV3OuterClass.TrackV3.Event value) {
            if (this.eventsBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureEventsIsMutable();
               this.events_.add(value);
               this.onChanged();
            } else {
               this.eventsBuilder_.addMessage(value);
            }

            return this;
         }

         private RepeatedFieldBuilderV3<TrackV3OuterClass.TrackV3.Event, TrackV3OuterClass.TrackV3.Event.Builder, TrackV3OuterClass.TrackV3.EventOrBuilder> getEventsFieldBuilder() {
            if (this.eventsBuilder_ == null) {
               this.eventsBuilder_ = new RepeatedFieldBuilderV3<>(this.events_, (this.bitField0_ & 1) == 1, this.getParentForChildren(), this.isClean());
               this.events_ = null;
            }

            return this.eventsBuilder_;
         }

         public final TrackV3OuterClass.TrackV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (TrackV3OuterClass.TrackV3.Builder)super.setUnknownFieldsProto3(unknownFields);
         }

         public final TrackV3OuterClass.TrackV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (TrackV3OuterClass.TrackV3.Builder)super.mergeUnknownFields(unknownFields);
         }
      }

      public interface EventOrBuilder extends MessageOrBuilder {
      }

      public static final class Event extends GeneratedMessageV3 implements TrackV3OuterClass.TrackV3.EventOrBuilder {
         private volatile Object pageName_;
         private volatile Object lastPageName_;
         private volatile Object eventType_;
         private volatile Object duration_;
         private volatile Object tag_;
         private volatile Object parentElementTag_;
         private volatile Object timeStamp_;
         private volatile Object userCity_;
         private volatile Object userId_;
         private volatile Object elementTagPosition_;
         private volatile Object elementTag_;
         private TrackV3OuterClass.TrackV3.Event.ElementData elementData_;
         private TrackV3OuterClass.TrackV3.Event.PageDataInfo pageData_;
         private byte memoizedIsInitialized = -1;
         private static final TrackV3OuterClass.TrackV3.Event DEFAULT_INSTANCE = new TrackV3OuterClass.TrackV3.Event();
         private static final Parser<TrackV3OuterClass.TrackV3.Event> PARSER = new AbstractParser<TrackV3OuterClass.TrackV3.Event>() {
            public TrackV3OuterClass.TrackV3.Event parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               return new TrackV3OuterClass.TrackV3.Event(input, extensionRegistry);
            }
         };

         private Event(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
         }

         private Event() {
            this.pageName_ = "";
            this.lastPageName_ = "";
            this.eventType_ = "";
            this.duration_ = "";
            this.tag_ = "";
            this.parentElementTag_ = "";
            this.timeStamp_ = "";
            this.userCity_ = "";
            this.userId_ = "";
            this.elementTagPosition_ = "";
            this.elementTag_ = "";
         }

         public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
         }

         private Event(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
               throw new NullPointerException();
            } else {
               com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();

               try {
                  boolean done = false;

                  while(true) {
                     while(!done) {
                        int tag = input.readTag();
                        TrackV3OuterClass.TrackV3.Event.ElementData.Builder elementDataSubBuilder;
                        TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder pageDataSubBuilder;
                        switch(tag) {
                        case 0:
                           done = true;
                           break;
                        case 10:
                           this.pageName_ = input.readStringRequireUtf8();
                           break;
                        case 18:
                           this.lastPageName_ = input.readStringRequireUtf8();
                           break;
                        case 26:
                           this.eventType_ = input.readStringRequireUtf8();
                           break;
                        case 34:
                           this.duration_ = input.readStringRequireUtf8();
                           break;
                        case 42:
                           this.tag_ = input.readStringRequireUtf8();
                           break;
                        case 50:
                           this.parentElementTag_ = input.readStringRequireUtf8();
                           break;
                        case 58:
                           this.timeStamp_ = input.readStringRequireUtf8();
                           break;
                        case 66:
                           this.userCity_ = input.readStringRequireUtf8();
                           break;
                        case 74:
                           this.userId_ = input.readStringRequireUtf8();
                           break;
                        case 82:
                           this.elementTagPosition_ = input.readStringRequireUtf8();
                           break;
                        case 90:
                           this.elementTag_ = input.readStringRequireUtf8();
                           break;
                        case 98:
                           elementDataSubBuilder = null;
                           if (this.elementData_ != null) {
                              elementDataSubBuilder = this.elementData_.toBuilder();
                           }

                           this.elementData_ = (TrackV3OuterClass.TrackV3.Event.ElementData)input.readMessage(TrackV3OuterClass.TrackV3.Event.ElementData.parser(), extensionRegistry);
                           if (elementDataSubBuilder != null) {
                              elementDataSubBuilder.mergeFrom(this.elementData_);
                              this.elementData_ = elementDataSubBuilder.buildPartial();
                           }
                           break;
                        case 106:
                           pageDataSubBuilder = null;
                           if (this.pageData_ != null) {
                              pageDataSubBuilder = this.pageData_.toBuilder();
                           }

                           this.pageData_ = (TrackV3OuterClass.TrackV3.Event.PageDataInfo)input.readMessage(TrackV3OuterClass.TrackV3.Event.PageDataInfo.parser(), extensionRegistry);
                           if (pageDataSubBuilder != null) {
                              pageDataSubBuilder.mergeFrom(this.pageData_);
                              this.pageData_ = pageDataSubBuilder.buildPartial();
                           }
                           break;
                        default:
                           if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                              done = true;
                           }
                        }
                     }

                     return;
                  }
               } catch (InvalidProtocolBufferException e) {
                  throw e.setUnfinishedMessage(this);
               } catch (IOException e) {
                  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
               } finally {
                  this.unknownFields = unknownFields.build();
                  this.makeExtensionsImmutable();
               }

            }
         }

         public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_descriptor;
         }

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_fieldAccessorTable.ensureFieldAccessorsInitialized(TrackV3OuterClass.TrackV3.Event.class, TrackV3OuterClass.TrackV3.Event.Builder.class);
         }

         public String getPageName() {
            Object ref = this.pageName_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.pageName_ = s;
               return s;
            }
         }

         public ByteString getPageNameBytes() {
            Object ref = this.pageName_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.pageName_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getLastPageName() {
            Object ref = this.lastPageName_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.lastPageName_ = s;
               return s;
            }
         }

         public ByteString getLastPageNameBytes() {
            Object ref = this.lastPageName_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.lastPageName_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getEventType() {
            Object ref = this.eventType_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.eventType_ = s;
               return s;
            }
         }

         public ByteString getEventTypeBytes() {
            Object ref = this.eventType_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.eventType_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getDuration() {
            Object ref = this.duration_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.duration_ = s;
               return s;
            }
         }

         public ByteString getDurationBytes() {
            Object ref = this.duration_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.duration_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getTag() {
            Object ref = this.tag_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.tag_ = s;
               return s;
            }
         }

         public ByteString getTagBytes() {
            Object ref = this.tag_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.tag_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getParentElementTag() {
            Object ref = this.parentElementTag_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.parentElementTag_ = s;
               return s;
            }
         }

         public ByteString getParentElementTagBytes() {
            Object ref = this.parentElementTag_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.parentElementTag_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getTimeStamp() {
            Object ref = this.timeStamp_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.timeStamp_ = s;
               return s;
            }
         }

         public ByteString getTimeStampBytes() {
            Object ref = this.timeStamp_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.timeStamp_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getUserCity() {
            Object ref = this.userCity_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.userCity_ = s;
               return s;
            }
         }

         public ByteString getUserCityBytes() {
            Object ref = this.userCity_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.userCity_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getUserId() {
            Object ref = this.userId_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.userId_ = s;
               return s;
            }
         }

         public ByteString getUserIdBytes() {
            Object ref = this.userId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.userId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getElementTagPosition() {
            Object ref = this.elementTagPosition_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.elementTagPosition_ = s;
               return s;
            }
         }

         public ByteString getElementTagPositionBytes() {
            Object ref = this.elementTagPosition_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.elementTagPosition_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public String getElementTag() {
            Object ref = this.elementTag_;
            if (ref instanceof String) {
               return (String)ref;
            } else {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.elementTag_ = s;
               return s;
            }
         }

         public ByteString getElementTagBytes() {
            Object ref = this.elementTag_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.elementTag_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public boolean hasElementData() {
            return this.elementData_ != null;
         }

         public TrackV3OuterClass.TrackV3.Event.ElementData getElementData() {
            return this.elementData_ == null ? TrackV3OuterClass.TrackV3.Event.ElementData.getDefaultInstance() : this.elementData_;
         }

         public boolean hasPageData() {
            return this.pageData_ != null;
         }

         public TrackV3OuterClass.TrackV3.Event.PageDataInfo getPageData() {
            return this.pageData_ == null ? TrackV3OuterClass.TrackV3.Event.PageDataInfo.getDefaultInstance() : this.pageData_;
         }

         public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
               return true;
            } else if (isInitialized == 0) {
               return false;
            } else {
               this.memoizedIsInitialized = 1;
               return true;
            }
         }

         public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getPageNameBytes().isEmpty()) {
               GeneratedMessageV3.writeString(output, 1, this.pageName_);
            }

            if (!this.getLastPageNameBytes().isEmpty()) {
               GeneratedMessageV3.writeString(output, 2, this.lastPageName_);
            }

            if (!this.getEventTypeBytes().isEmpty()) {
               GeneratedMessageV3.writeString(output, 3, this.eventType_);
            }

            if (!this.getDurationBytes().isEmpty()) {
               GeneratedMessageV3.writeString(output, 4, this.duration_);
            }

            if (!this.getTagBytes().isEmpty()) {
               GeneratedMessageV3.writeString(output, 5, this.tag_);
            }

            if (!this.getParentElementTagBytes().isEmpty()) {
               GeneratedMessageV3.writeString(output, 6, this.parentElementTag_);
            }

            if (!this.getTimeStampBytes().isEmpty()) {
               GeneratedMessageV3.writeString(output, 7, this.timeStamp_);
            }

            if (!this.getUserCityBytes().isEmpty()) {
               GeneratedMessageV3.writeString(output, 8, this.userCity_);
            }

            if (!this.getUserIdBytes().isEmpty()) {
               GeneratedMessageV3.writeString(output, 9, this.userId_);
            }

            if (!this.getElementTagPositionBytes().isEmpty()) {
               GeneratedMessageV3.writeString(output, 10, this.elementTagPosition_);
            }

            if (!this.getElementTagBytes().isEmpty()) {
               GeneratedMessageV3.writeString(output, 11, this.elementTag_);
            }

            if (this.elementData_ != null) {
               output.writeMessage(12, this.getElementData());
            }

            if (this.pageData_ != null) {
               output.writeMessage(13, this.getPageData());
            }

            this.unknownFields.writeTo(output);
         }

         public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
               return size;
            } else {
               size = 0;
               if (!this.getPageNameBytes().isEmpty()) {
                  size += GeneratedMessageV3.computeStringSize(1, this.pageName_);
               }

               if (!this.getLastPageNameBytes().isEmpty()) {
                  size += GeneratedMessageV3.computeStringSize(2, this.lastPageName_);
               }

               if (!this.getEventTypeBytes().isEmpty()) {
                  size += GeneratedMessageV3.computeStringSize(3, this.eventType_);
               }

               if (!this.getDurationBytes().isEmpty()) {
                  size += GeneratedMessageV3.computeStringSize(4, this.duration_);
               }

               if (!this.getTagBytes().isEmpty()) {
                  size += GeneratedMessageV3.computeStringSize(5, this.tag_);
               }

               if (!this.getParentElementTagBytes().isEmpty()) {
                  size += GeneratedMessageV3.computeStringSize(6, this.parentElementTag_);
               }

               if (!this.getTimeStampBytes().isEmpty()) {
                  size += GeneratedMessageV3.computeStringSize(7, this.timeStamp_);
               }

               if (!this.getUserCityBytes().isEmpty()) {
                  size += GeneratedMessageV3.computeStringSize(8, this.userCity_);
               }

               if (!this.getUserIdBytes().isEmpty()) {
                  size += GeneratedMessageV3.computeStringSize(9, this.userId_);
               }

               if (!this.getElementTagPositionBytes().isEmpty()) {
                  size += GeneratedMessageV3.computeStringSize(10, this.elementTagPosition_);
               }

               if (!this.getElementTagBytes().isEmpty()) {
                  size += GeneratedMessageV3.computeStringSize(11, this.elementTag_);
               }

               if (this.elementData_ != null) {
                  size += CodedOutputStream.computeMessageSize(12, this.getElementData());
               }

               if (this.pageData_ != null) {
                  size += CodedOutputStream.computeMessageSize(13, this.getPageData());
               }

               size += this.unknownFields.getSerializedSize();
               this.memoizedSize = size;
               return size;
            }
         }

         public boolean equals(Object obj) {
            if (obj == this) {
               return true;
            } else if (!(obj instanceof TrackV3OuterClass.TrackV3.Event)) {
               return super.equals(obj);
            } else {
               TrackV3OuterClass.TrackV3.Event other = (TrackV3OuterClass.TrackV3.Event)obj;
               boolean result = true;
               result = result && this.getPageName().equals(other.getPageName());
               result = result && this.getLastPageName().equals(other.getLastPageName());
               result = result && this.getEventType().equals(other.getEventType());
               result = result && this.getDuration().equals(other.getDuration());
               result = result && this.getTag().equals(other.getTag());
               result = result && this.getParentElementTag().equals(other.getParentElementTag());
               result = result && this.getTimeStamp().equals(other.getTimeStamp());
               result = result && this.getUserCity().equals(other.getUserCity());
               result = result && this.getUserId().equals(other.getUserId());
               result = result && this.getElementTagPosition().equals(other.getElementTagPosition());
               result = result && this.getElementTag().equals(other.getElementTag());
               result = result && this.hasElementData() == other.hasElementData();
               if (this.hasElementData()) {
                  result = result && this.getElementData().equals(other.getElementData());
               }

               result = result && this.hasPageData() == other.hasPageData();
               if (this.hasPageData()) {
                  result = result && this.getPageData().equals(other.getPageData());
               }

               result = result && this.unknownFields.equals(other.unknownFields);
               return result;
            }
         }

         public int hashCode() {
            if (this.memoizedHashCode != 0) {
               return this.memoizedHashCode;
            } else {
               int hash = 41;
               hash = hash * 19 + getDescriptor().hashCode();
               hash = hash * 37 + 1;
               hash = hash * 53 + this.getPageName().hashCode();
               hash = hash * 37 + 2;
               hash = hash * 53 + this.getLastPageName().hashCode();
               hash = hash * 37 + 3;
               hash = hash * 53 + this.getEventType().hashCode();
               hash = hash * 37 + 4;
               hash = hash * 53 + this.getDuration().hashCode();
               hash = hash * 37 + 5;
               hash = hash * 53 + this.getTag().hashCode();
               hash = hash * 37 + 6;
               hash = hash * 53 + this.getParentElementTag().hashCode();
               hash = hash * 37 + 7;
               hash = hash * 53 + this.getTimeStamp().hashCode();
               hash = hash * 37 + 8;
               hash = hash * 53 + this.getUserCity().hashCode();
               hash = hash * 37 + 9;
               hash = hash * 53 + this.getUserId().hashCode();
               hash = hash * 37 + 10;
               hash = hash * 53 + this.getElementTagPosition().hashCode();
               hash = hash * 37 + 11;
               hash = hash * 53 + this.getElementTag().hashCode();
               if (this.hasElementData()) {
                  hash = hash * 37 + 12;
                  hash = hash * 53 + this.getElementData().hashCode();
               }

               if (this.hasPageData()) {
                  hash = hash * 37 + 13;
                  hash = hash * 53 + this.getPageData().hashCode();
               }

               hash = hash * 29 + this.unknownFields.hashCode();
               this.memoizedHashCode = hash;
               return hash;
            }
         }

         public TrackV3OuterClass.TrackV3.Event.Builder newBuilderForType() {
            return newBuilder();
         }

         public static TrackV3OuterClass.TrackV3.Event.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
         }

         public TrackV3OuterClass.TrackV3.Event.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new TrackV3OuterClass.TrackV3.Event.Builder() : (new TrackV3OuterClass.TrackV3.Event.Builder()).mergeFrom(this);
         }

         protected TrackV3OuterClass.TrackV3.Event.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            TrackV3OuterClass.TrackV3.Event.Builder builder = new TrackV3OuterClass.TrackV3.Event.Builder(parent);
            return builder;
         }

         public static TrackV3OuterClass.TrackV3.Event getDefaultInstance() {
            return DEFAULT_INSTANCE;
         }

         public static Parser<TrackV3OuterClass.TrackV3.Event> parser() {
            return PARSER;
         }

         public Parser<TrackV3OuterClass.TrackV3.Event> getParserForType() {
            return PARSER;
         }

         public TrackV3OuterClass.TrackV3.Event getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
         }

         public static final class Builder extends GeneratedMessageV3.Builder<TrackV3OuterClass.TrackV3.Event.Builder> implements TrackV3OuterClass.TrackV3.EventOrBuilder {
            private SingleFieldBuilderV3<TrackV3OuterClass.TrackV3.Event.ElementData, TrackV3OuterClass.TrackV3.Event.ElementData.Builder, TrackV3OuterClass.TrackV3.Event.ElementDataOrBuilder> elementDataBuilder_;
            private SingleFieldBuilderV3<TrackV3OuterClass.TrackV3.Event.PageDataInfo, TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder, TrackV3OuterClass.TrackV3.Event.PageDataInfoOrBuilder> pageDataBuilder_;
            private Object pageName_;
            private Object lastPageName_;
            private Object eventType_;
            private Object duration_;
            private Object tag_;
            private Object parentElementTag_;
            private Object timeStamp_;
            private Object userCity_;
            private Object userId_;
            private Object elementTagPosition_;
            private Object elementTag_;
            private TrackV3OuterClass.TrackV3.Event.ElementData elementData_;
            private TrackV3OuterClass.TrackV3.Event.PageDataInfo pageData_;

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_fieldAccessorTable.ensureFieldAccessorsInitialized(TrackV3OuterClass.TrackV3.Event.class, TrackV3OuterClass.TrackV3.Event.Builder.class);
            }

            private Builder() {
               this.pageName_ = "";
               this.lastPageName_ = "";
               this.eventType_ = "";
               this.duration_ = "";
               this.tag_ = "";
               this.parentElementTag_ = "";
               this.timeStamp_ = "";
               this.userCity_ = "";
               this.userId_ = "";
               this.elementTagPosition_ = "";
               this.elementTag_ = "";
               this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
               super(parent);
               this.pageName_ = "";
               this.lastPageName_ = "";
               this.eventType_ = "";
               this.duration_ = "";
               this.tag_ = "";
               this.parentElementTag_ = "";
               this.timeStamp_ = "";
               this.userCity_ = "";
               this.userId_ = "";
               this.elementTagPosition_ = "";
               this.elementTag_ = "";
               this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
               if (TrackV3OuterClass.TrackV3.Event.alwaysUseFieldBuilders) {
               }

            }

            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
               return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_descriptor;
            }

            public TrackV3OuterClass.TrackV3.Event getDefaultInstanceForType() {
               return TrackV3OuterClass.TrackV3.Event.getDefaultInstance();
            }

            public TrackV3OuterClass.TrackV3.Event build() {
               TrackV3OuterClass.TrackV3.Event result = this.buildPartial();
               if (!result.isInitialized()) {
                  throw newUninitializedMessageException(result);
               } else {
                  return result;
               }
            }

            public TrackV3OuterClass.TrackV3.Event buildPartial() {
               TrackV3OuterClass.TrackV3.Event result = new TrackV3OuterClass.TrackV3.Event(this);
               result.pageName_ = this.pageName_;
               result.lastPageName_ = this.lastPageName_;
               result.eventType_ = this.eventType_;
               result.duration_ = this.duration_;
               result.tag_ = this.tag_;
               result.parentElementTag_ = this.parentElementTag_;
               result.timeStamp_ = this.timeStamp_;
               result.userCity_ = this.userCity_;
               result.userId_ = this.userId_;
               result.elementTagPosition_ = this.elementTagPosition_;
               result.elementTag_ = this.elementTag_;
               if (this.elementDataBuilder_ == null) {
                  result.elementData_ = this.elementData_;
               } else {
                  result.elementData_ = this.elementDataBuilder_.build();
               }

               if (this.pageDataBuilder_ == null) {
                  result.pageData_ = this.pageData_;
               } else {
                  result.pageData_ = this.pageDataBuilder_.build();
               }

               this.onBuilt();
               return result;
            }

            public TrackV3OuterClass.TrackV3.Event.Builder clone() {
               return (TrackV3OuterClass.TrackV3.Event.Builder)super.clone();
            }

            public TrackV3OuterClass.TrackV3.Event.Builder setField(Descriptors.FieldDescriptor field, Object value) {
               return (TrackV3OuterClass.TrackV3.Event.Builder)super.setField(field, value);
            }

            public TrackV3OuterClass.TrackV3.Event.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
               return (TrackV3OuterClass.TrackV3.Event.Builder)super.addRepeatedField(field, value);
            }

            public TrackV3OuterClass.TrackV3.Event.Builder mergeFrom(Message other) {
               if (other instanceof TrackV3OuterClass.TrackV3.Event) {
                  return this.mergeFrom((TrackV3OuterClass.TrackV3.Event)other);
               } else {
                  super.mergeFrom(other);
                  return this;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.Builder mergeFrom(TrackV3OuterClass.TrackV3.Event other) {
               if (other == TrackV3OuterClass.TrackV3.Event.getDefaultInstance()) {
                  return this;
               } else {
                  if (!other.getPageName().isEmpty()) {
                     this.pageName_ = other.pageName_;
                     this.onChanged();
                  }

                  if (!other.getLastPageName().isEmpty()) {
                     this.lastPageName_ = other.lastPageName_;
                     this.onChanged();
                  }

                  if (!other.getEventType().isEmpty()) {
                     this.eventType_ = other.eventType_;
                     this.onChanged();
                  }

                  if (!other.getDuration().isEmpty()) {
                     this.duration_ = other.duration_;
                     this.onChanged();
                  }

                  if (!other.getTag().isEmpty()) {
                     this.tag_ = other.tag_;
                     this.onChanged();
                  }

                  if (!other.getParentElementTag().isEmpty()) {
                     this.parentElementTag_ = other.parentElementTag_;
                     this.onChanged();
                  }

                  if (!other.getTimeStamp().isEmpty()) {
                     this.timeStamp_ = other.timeStamp_;
                     this.onChanged();
                  }

                  if (!other.getUserCity().isEmpty()) {
                     this.userCity_ = other.userCity_;
                     this.onChanged();
                  }

                  if (!other.getUserId().isEmpty()) {
                     this.userId_ = other.userId_;
                     this.onChanged();
                  }

                  if (!other.getElementTagPosition().isEmpty()) {
                     this.elementTagPosition_ = other.elementTagPosition_;
                     this.onChanged();
                  }

                  if (!other.getElementTag().isEmpty()) {
                     this.elementTag_ = other.elementTag_;
                     this.onChanged();
                  }

                  if (other.hasElementData()) {
                     this.mergeElementData(other.getElementData());
                  }

                  if (other.hasPageData()) {
                     this.mergePageData(other.getPageData());
                  }

                  this.mergeUnknownFields(other.unknownFields);
                  this.onChanged();
                  return this;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
               TrackV3OuterClass.TrackV3.Event parsedMessage = null;

               try {
                  parsedMessage = (TrackV3OuterClass.TrackV3.Event)TrackV3OuterClass.TrackV3.Event.PARSER.parsePartialFrom(input, extensionRegistry);
               } catch (InvalidProtocolBufferException e) {
                  parsedMessage = (TrackV3OuterClass.TrackV3.Event)e.getUnfinishedMessage();
                  throw e.unwrapIOException();
               } finally {
                  if (parsedMessage != null) {
                     this.mergeFrom(parsedMessage);
                  }

               }

               return this;
            }

            public TrackV3OuterClass.TrackV3.Event.Builder setPageName(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.pageName_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.Builder setLastPageName(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.lastPageName_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.Builder setEventType(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.eventType_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.Builder setDuration(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.duration_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.Builder setTag(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.tag_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.Builder setParentElementTag(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.parentElementTag_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.Builder setTimeStamp(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.timeStamp_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.Builder setUserCity(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.userCity_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.Builder setUserId(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.userId_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.Builder setElementTagPosition(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.elementTagPosition_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.Builder setElementTag(String value) {
               if (value == null) {
                  throw new NullPointerException();
               } else {
                  this.elementTag_ = value;
                  this.onChanged();
                  return this;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.Builder setElementData(TrackV3OuterClass.TrackV3.Event.ElementData.Builder builderForValue) {
               if (this.elementDataBuilder_ == null) {
                  this.elementData_ = builderForValue.build();
                  this.onChanged();
               } else {
                  this.elementDataBuilder_.setMessage(builderForValue.build());
               }

               return this;
            }

            public TrackV3OuterClass.TrackV3.Event.Builder mergeElementData(TrackV3OuterClass.TrackV3.Event.ElementData value) {
               if (this.elementDataBuilder_ == null) {
                  if (this.elementData_ != null) {
                     this.elementData_ = TrackV3OuterClass.TrackV3.Event.ElementData.newBuilder(this.elementData_).mergeFrom(value).buildPartial();
                  } else {
                     this.elementData_ = value;
                  }

                  this.onChanged();
               } else {
                  this.elementDataBuilder_.mergeFrom(value);
               }

               return this;
            }

            public TrackV3OuterClass.TrackV3.Event.Builder setPageData(TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder builderForValue) {
               if (this.pageDataBuilder_ == null) {
                  this.pageData_ = builderForValue.build();
                  this.onChanged();
               } else {
                  this.pageDataBuilder_.setMessage(builderForValue.build());
               }

               return this;
            }

            public TrackV3OuterClass.TrackV3.Event.Builder mergePageData(TrackV3OuterClass.TrackV3.Event.PageDataInfo value) {
               if (this.pageDataBuilder_ == null) {
                  if (this.pageData_ != null) {
                     this.pageData_ = TrackV3OuterClass.TrackV3.Event.PageDataInfo.newBuilder(this.pageData_).mergeFrom(value).buildPartial();
                  } else {
                     this.pageData_ = value;
                  }

                  this.onChanged();
               } else {
                  this.pageDataBuilder_.mergeFrom(value);
               }

               return this;
            }

            public final TrackV3OuterClass.TrackV3.Event.Builder setUnknownFields(UnknownFieldSet unknownFields) {
               return (TrackV3OuterClass.TrackV3.Event.Builder)super.setUnknownFieldsProto3(unknownFields);
            }

            public final TrackV3OuterClass.TrackV3.Event.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
               return (TrackV3OuterClass.TrackV3.Event.Builder)super.mergeUnknownFields(unknownFields);
            }

            public final boolean isInitialized() {
               return true;
            }
         }

         public interface PageDataInfoOrBuilder extends MessageOrBuilder {
         }

         public interface ElementDataOrBuilder extends MessageOrBuilder {
         }

         public static final class PageDataInfo extends GeneratedMessageV3 implements TrackV3OuterClass.TrackV3.Event.PageDataInfoOrBuilder {
            private volatile Object dataId_;
            private volatile Object dataType_;
            private volatile Object ext_;
            private byte memoizedIsInitialized = -1;
            private static final TrackV3OuterClass.TrackV3.Event.PageDataInfo DEFAULT_INSTANCE = new TrackV3OuterClass.TrackV3.Event.PageDataInfo();
            private static final Parser<TrackV3OuterClass.TrackV3.Event.PageDataInfo> PARSER = new AbstractParser<TrackV3OuterClass.TrackV3.Event.PageDataInfo>() {
               public TrackV3OuterClass.TrackV3.Event.PageDataInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                  return new TrackV3OuterClass.TrackV3.Event.PageDataInfo(input, extensionRegistry);
               }
            };

            private PageDataInfo(GeneratedMessageV3.Builder<?> builder) {
               super(builder);
            }

            private PageDataInfo() {
               this.dataId_ = "";
               this.dataType_ = "";
               this.ext_ = "";
            }

            public final UnknownFieldSet getUnknownFields() {
               return this.unknownFields;
            }

            private PageDataInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               this();
               if (extensionRegistry == null) {
                  throw new NullPointerException();
               } else {
                  com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();

                  try {
                     boolean done = false;

                     while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                        case 0:
                           done = true;
                           break;
                        case 10:
                           this.dataId_ = input.readStringRequireUtf8();
                           break;
                        case 18:
                           this.dataType_ = input.readStringRequireUtf8();
                           break;
                        case 26:
                           this.ext_ = input.readStringRequireUtf8();
                           break;
                        default:
                           if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                              done = true;
                           }
                        }
                     }
                  } catch (InvalidProtocolBufferException e) {
                     throw e.setUnfinishedMessage(this);
                  } catch (IOException e) {
                     throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                  } finally {
                     this.unknownFields = unknownFields.build();
                     this.makeExtensionsImmutable();
                  }

               }
            }

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
               return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_PageDataInfo_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_PageDataInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(TrackV3OuterClass.TrackV3.Event.PageDataInfo.class, TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder.class);
            }

            public String getDataId() {
               Object ref = this.dataId_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.dataId_ = s;
                  return s;
               }
            }

            public ByteString getDataIdBytes() {
               Object ref = this.dataId_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.dataId_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public String getDataType() {
               Object ref = this.dataType_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.dataType_ = s;
                  return s;
               }
            }

            public ByteString getDataTypeBytes() {
               Object ref = this.dataType_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.dataType_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public String getExt() {
               Object ref = this.ext_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.ext_ = s;
                  return s;
               }
            }

            public ByteString getExtBytes() {
               Object ref = this.ext_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.ext_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public final boolean isInitialized() {
               byte isInitialized = this.memoizedIsInitialized;
               if (isInitialized == 1) {
                  return true;
               } else if (isInitialized == 0) {
                  return false;
               } else {
                  this.memoizedIsInitialized = 1;
                  return true;
               }
            }

            public void writeTo(CodedOutputStream output) throws IOException {
               if (!this.getDataIdBytes().isEmpty()) {
                  GeneratedMessageV3.writeString(output, 1, this.dataId_);
               }

               if (!this.getDataTypeBytes().isEmpty()) {
                  GeneratedMessageV3.writeString(output, 2, this.dataType_);
               }

               if (!this.getExtBytes().isEmpty()) {
                  GeneratedMessageV3.writeString(output, 3, this.ext_);
               }

               this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
               int size = this.memoizedSize;
               if (size != -1) {
                  return size;
               } else {
                  size = 0;
                  if (!this.getDataIdBytes().isEmpty()) {
                     size += GeneratedMessageV3.computeStringSize(1, this.dataId_);
                  }

                  if (!this.getDataTypeBytes().isEmpty()) {
                     size += GeneratedMessageV3.computeStringSize(2, this.dataType_);
                  }

                  if (!this.getExtBytes().isEmpty()) {
                     size += GeneratedMessageV3.computeStringSize(3, this.ext_);
                  }

                  size += this.unknownFields.getSerializedSize();
                  this.memoizedSize = size;
                  return size;
               }
            }

            public boolean equals(Object obj) {
               if (obj == this) {
                  return true;
               } else if (!(obj instanceof TrackV3OuterClass.TrackV3.Event.PageDataInfo)) {
                  return super.equals(obj);
               } else {
                  TrackV3OuterClass.TrackV3.Event.PageDataInfo other = (TrackV3OuterClass.TrackV3.Event.PageDataInfo)obj;
                  boolean result = true;
                  result = result && this.getDataId().equals(other.getDataId());
                  result = result && this.getDataType().equals(other.getDataType());
                  result = result && this.getExt().equals(other.getExt());
                  result = result && this.unknownFields.equals(other.unknownFields);
                  return result;
               }
            }

            public int hashCode() {
               if (this.memoizedHashCode != 0) {
                  return this.memoizedHashCode;
               } else {
                  int hash = 41;
                  hash = hash * 19 + getDescriptor().hashCode();
                  hash = hash * 37 + 1;
                  hash = hash * 53 + this.getDataId().hashCode();
                  hash = hash * 37 + 2;
                  hash = hash * 53 + this.getDataType().hashCode();
                  hash = hash * 37 + 3;
                  hash = hash * 53 + this.getExt().hashCode();
                  hash = hash * 29 + this.unknownFields.hashCode();
                  this.memoizedHashCode = hash;
                  return hash;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder newBuilderForType() {
               return newBuilder();
            }

            public static TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder newBuilder() {
               return DEFAULT_INSTANCE.toBuilder();
            }

            public static TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder newBuilder(TrackV3OuterClass.TrackV3.Event.PageDataInfo prototype) {
               return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder toBuilder() {
               return this == DEFAULT_INSTANCE ? new TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder() : (new TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder()).mergeFrom(this);
            }

            protected TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
               TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder builder = new TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder(parent);
               return builder;
            }

            public static TrackV3OuterClass.TrackV3.Event.PageDataInfo getDefaultInstance() {
               return DEFAULT_INSTANCE;
            }

            public static Parser<TrackV3OuterClass.TrackV3.Event.PageDataInfo> parser() {
               return PARSER;
            }

            public Parser<TrackV3OuterClass.TrackV3.Event.PageDataInfo> getParserForType() {
               return PARSER;
            }

            public TrackV3OuterClass.TrackV3.Event.PageDataInfo getDefaultInstanceForType() {
               return DEFAULT_INSTANCE;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder> implements TrackV3OuterClass.TrackV3.Event.PageDataInfoOrBuilder {
               private Object dataId_;
               private Object dataType_;
               private Object ext_;

               protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                  return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_PageDataInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(TrackV3OuterClass.TrackV3.Event.PageDataInfo.class, TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder.class);
               }

               private Builder() {
                  this.dataId_ = "";
                  this.dataType_ = "";
                  this.ext_ = "";
                  this.maybeForceBuilderInitialization();
               }

               private Builder(GeneratedMessageV3.BuilderParent parent) {
                  super(parent);
                  this.dataId_ = "";
                  this.dataType_ = "";
                  this.ext_ = "";
                  this.maybeForceBuilderInitialization();
               }

               private void maybeForceBuilderInitialization() {
                  if (TrackV3OuterClass.TrackV3.Event.PageDataInfo.alwaysUseFieldBuilders) {
                  }

               }

               public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                  return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_PageDataInfo_descriptor;
               }

               public TrackV3OuterClass.TrackV3.Event.PageDataInfo getDefaultInstanceForType() {
                  return TrackV3OuterClass.TrackV3.Event.PageDataInfo.getDefaultInstance();
               }

               public TrackV3OuterClass.TrackV3.Event.PageDataInfo build() {
                  TrackV3OuterClass.TrackV3.Event.PageDataInfo result = this.buildPartial();
                  if (!result.isInitialized()) {
                     throw newUninitializedMessageException(result);
                  } else {
                     return result;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.PageDataInfo buildPartial() {
                  TrackV3OuterClass.TrackV3.Event.PageDataInfo result = new TrackV3OuterClass.TrackV3.Event.PageDataInfo(this);
                  result.dataId_ = this.dataId_;
                  result.dataType_ = this.dataType_;
                  result.ext_ = this.ext_;
                  this.onBuilt();
                  return result;
               }

               public TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder clone() {
                  return (TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder)super.clone();
               }

               public TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                  return (TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder)super.setField(field, value);
               }

               public TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                  return (TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder)super.addRepeatedField(field, value);
               }

               public TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder mergeFrom(Message other) {
                  if (other instanceof TrackV3OuterClass.TrackV3.Event.PageDataInfo) {
                     return this.mergeFrom((TrackV3OuterClass.TrackV3.Event.PageDataInfo)other);
                  } else {
                     super.mergeFrom(other);
                     return this;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder mergeFrom(TrackV3OuterClass.TrackV3.Event.PageDataInfo other) {
                  if (other == TrackV3OuterClass.TrackV3.Event.PageDataInfo.getDefaultInstance()) {
                     return this;
                  } else {
                     if (!other.getDataId().isEmpty()) {
                        this.dataId_ = other.dataId_;
                        this.onChanged();
                     }

                     if (!other.getDataType().isEmpty()) {
                        this.dataType_ = other.dataType_;
                        this.onChanged();
                     }

                     if (!other.getExt().isEmpty()) {
                        this.ext_ = other.ext_;
                        this.onChanged();
                     }

                     this.mergeUnknownFields(other.unknownFields);
                     this.onChanged();
                     return this;
                  }
               }

               public final boolean isInitialized() {
                  return true;
               }

               public TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                  TrackV3OuterClass.TrackV3.Event.PageDataInfo parsedMessage = null;

                  try {
                     parsedMessage = (TrackV3OuterClass.TrackV3.Event.PageDataInfo)TrackV3OuterClass.TrackV3.Event.PageDataInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                  } catch (InvalidProtocolBufferException e) {
                     parsedMessage = (TrackV3OuterClass.TrackV3.Event.PageDataInfo)e.getUnfinishedMessage();
                     throw e.unwrapIOException();
                  } finally {
                     if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                     }

                  }

                  return this;
               }

               public TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder setDataId(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.dataId_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder setDataType(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.dataType_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder setExt(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.ext_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public final TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                  return (TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder)super.setUnknownFieldsProto3(unknownFields);
               }

               public final TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                  return (TrackV3OuterClass.TrackV3.Event.PageDataInfo.Builder)super.mergeUnknownFields(unknownFields);
               }
            }
         }

         public static final class ElementData extends GeneratedMessageV3 implements TrackV3OuterClass.TrackV3.Event.ElementDataOrBuilder {
            private volatile Object dataId_;
            private volatile Object dataType_;
            private volatile Object propertyId_;
            private volatile Object feedPropertyId_;
            private volatile Object cpmFlag_;
            private volatile Object cpmSource_;
            private volatile Object mid_;
            private volatile Object dtExtend_;
            private volatile Object keyword_;
            private volatile Object ext_;
            private byte memoizedIsInitialized = -1;
            private static final TrackV3OuterClass.TrackV3.Event.ElementData DEFAULT_INSTANCE = new TrackV3OuterClass.TrackV3.Event.ElementData();
            private static final Parser<TrackV3OuterClass.TrackV3.Event.ElementData> PARSER = new AbstractParser<TrackV3OuterClass.TrackV3.Event.ElementData>() {
               public TrackV3OuterClass.TrackV3.Event.ElementData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                  return new TrackV3OuterClass.TrackV3.Event.ElementData(input, extensionRegistry);
               }
            };

            private ElementData(GeneratedMessageV3.Builder<?> builder) {
               super(builder);
            }

            private ElementData() {
               this.dataId_ = "";
               this.dataType_ = "";
               this.propertyId_ = "";
               this.feedPropertyId_ = "";
               this.cpmFlag_ = "";
               this.cpmSource_ = "";
               this.mid_ = "";
               this.dtExtend_ = "";
               this.keyword_ = "";
               this.ext_ = "";
            }

            public final UnknownFieldSet getUnknownFields() {
               return this.unknownFields;
            }

            private ElementData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
               this();
               if (extensionRegistry == null) {
                  throw new NullPointerException();
               } else {
                  com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet.newBuilder();

                  try {
                     boolean done = false;

                     while(true) {
                        while(!done) {
                           int tag = input.readTag();
                           switch(tag) {
                           case 0:
                              done = true;
                              break;
                           case 10:
                              this.dataId_ = input.readStringRequireUtf8();
                              break;
                           case 18:
                              this.dataType_ = input.readStringRequireUtf8();
                              break;
                           case 26:
                              this.propertyId_ = input.readStringRequireUtf8();
                              break;
                           case 34:
                              this.feedPropertyId_ = input.readStringRequireUtf8();
                              break;
                           case 42:
                              this.cpmFlag_ = input.readStringRequireUtf8();
                              break;
                           case 50:
                              this.cpmSource_ = input.readStringRequireUtf8();
                              break;
                           case 58:
                              this.mid_ = input.readStringRequireUtf8();
                              break;
                           case 66:
                              this.dtExtend_ = input.readStringRequireUtf8();
                              break;
                           case 74:
                              this.keyword_ = input.readStringRequireUtf8();
                              break;
                           case 82:
                              this.ext_ = input.readStringRequireUtf8();
                              break;
                           default:
                              if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                 done = true;
                              }
                           }
                        }

                        return;
                     }
                  } catch (InvalidProtocolBufferException e) {
                     throw e.setUnfinishedMessage(this);
                  } catch (IOException e) {
                     throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                  } finally {
                     this.unknownFields = unknownFields.build();
                     this.makeExtensionsImmutable();
                  }

               }
            }

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
               return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_ElementData_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
               return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_ElementData_fieldAccessorTable.ensureFieldAccessorsInitialized(TrackV3OuterClass.TrackV3.Event.ElementData.class, TrackV3OuterClass.TrackV3.Event.ElementData.Builder.class);
            }

            public String getDataId() {
               Object ref = this.dataId_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.dataId_ = s;
                  return s;
               }
            }

            public ByteString getDataIdBytes() {
               Object ref = this.dataId_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.dataId_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public String getDataType() {
               Object ref = this.dataType_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.dataType_ = s;
                  return s;
               }
            }

            public ByteString getDataTypeBytes() {
               Object ref = this.dataType_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.dataType_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public String getPropertyId() {
               Object ref = this.propertyId_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.propertyId_ = s;
                  return s;
               }
            }

            public ByteString getPropertyIdBytes() {
               Object ref = this.propertyId_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.propertyId_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public String getFeedPropertyId() {
               Object ref = this.feedPropertyId_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.feedPropertyId_ = s;
                  return s;
               }
            }

            public ByteString getFeedPropertyIdBytes() {
               Object ref = this.feedPropertyId_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.feedPropertyId_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public String getCpmFlag() {
               Object ref = this.cpmFlag_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.cpmFlag_ = s;
                  return s;
               }
            }

            public ByteString getCpmFlagBytes() {
               Object ref = this.cpmFlag_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.cpmFlag_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public String getCpmSource() {
               Object ref = this.cpmSource_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.cpmSource_ = s;
                  return s;
               }
            }

            public ByteString getCpmSourceBytes() {
               Object ref = this.cpmSource_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.cpmSource_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public String getMid() {
               Object ref = this.mid_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.mid_ = s;
                  return s;
               }
            }

            public ByteString getMidBytes() {
               Object ref = this.mid_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.mid_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public String getDtExtend() {
               Object ref = this.dtExtend_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.dtExtend_ = s;
                  return s;
               }
            }

            public ByteString getDtExtendBytes() {
               Object ref = this.dtExtend_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.dtExtend_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public String getKeyword() {
               Object ref = this.keyword_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.keyword_ = s;
                  return s;
               }
            }

            public ByteString getKeywordBytes() {
               Object ref = this.keyword_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.keyword_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public String getExt() {
               Object ref = this.ext_;
               if (ref instanceof String) {
                  return (String)ref;
               } else {
                  ByteString bs = (ByteString)ref;
                  String s = bs.toStringUtf8();
                  this.ext_ = s;
                  return s;
               }
            }

            public ByteString getExtBytes() {
               Object ref = this.ext_;
               if (ref instanceof String) {
                  ByteString b = ByteString.copyFromUtf8((String)ref);
                  this.ext_ = b;
                  return b;
               } else {
                  return (ByteString)ref;
               }
            }

            public final boolean isInitialized() {
               byte isInitialized = this.memoizedIsInitialized;
               if (isInitialized == 1) {
                  return true;
               } else if (isInitialized == 0) {
                  return false;
               } else {
                  this.memoizedIsInitialized = 1;
                  return true;
               }
            }

            public void writeTo(CodedOutputStream output) throws IOException {
               if (!this.getDataIdBytes().isEmpty()) {
                  GeneratedMessageV3.writeString(output, 1, this.dataId_);
               }

               if (!this.getDataTypeBytes().isEmpty()) {
                  GeneratedMessageV3.writeString(output, 2, this.dataType_);
               }

               if (!this.getPropertyIdBytes().isEmpty()) {
                  GeneratedMessageV3.writeString(output, 3, this.propertyId_);
               }

               if (!this.getFeedPropertyIdBytes().isEmpty()) {
                  GeneratedMessageV3.writeString(output, 4, this.feedPropertyId_);
               }

               if (!this.getCpmFlagBytes().isEmpty()) {
                  GeneratedMessageV3.writeString(output, 5, this.cpmFlag_);
               }

               if (!this.getCpmSourceBytes().isEmpty()) {
                  GeneratedMessageV3.writeString(output, 6, this.cpmSource_);
               }

               if (!this.getMidBytes().isEmpty()) {
                  GeneratedMessageV3.writeString(output, 7, this.mid_);
               }

               if (!this.getDtExtendBytes().isEmpty()) {
                  GeneratedMessageV3.writeString(output, 8, this.dtExtend_);
               }

               if (!this.getKeywordBytes().isEmpty()) {
                  GeneratedMessageV3.writeString(output, 9, this.keyword_);
               }

               if (!this.getExtBytes().isEmpty()) {
                  GeneratedMessageV3.writeString(output, 10, this.ext_);
               }

               this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
               int size = this.memoizedSize;
               if (size != -1) {
                  return size;
               } else {
                  size = 0;
                  if (!this.getDataIdBytes().isEmpty()) {
                     size += GeneratedMessageV3.computeStringSize(1, this.dataId_);
                  }

                  if (!this.getDataTypeBytes().isEmpty()) {
                     size += GeneratedMessageV3.computeStringSize(2, this.dataType_);
                  }

                  if (!this.getPropertyIdBytes().isEmpty()) {
                     size += GeneratedMessageV3.computeStringSize(3, this.propertyId_);
                  }

                  if (!this.getFeedPropertyIdBytes().isEmpty()) {
                     size += GeneratedMessageV3.computeStringSize(4, this.feedPropertyId_);
                  }

                  if (!this.getCpmFlagBytes().isEmpty()) {
                     size += GeneratedMessageV3.computeStringSize(5, this.cpmFlag_);
                  }

                  if (!this.getCpmSourceBytes().isEmpty()) {
                     size += GeneratedMessageV3.computeStringSize(6, this.cpmSource_);
                  }

                  if (!this.getMidBytes().isEmpty()) {
                     size += GeneratedMessageV3.computeStringSize(7, this.mid_);
                  }

                  if (!this.getDtExtendBytes().isEmpty()) {
                     size += GeneratedMessageV3.computeStringSize(8, this.dtExtend_);
                  }

                  if (!this.getKeywordBytes().isEmpty()) {
                     size += GeneratedMessageV3.computeStringSize(9, this.keyword_);
                  }

                  if (!this.getExtBytes().isEmpty()) {
                     size += GeneratedMessageV3.computeStringSize(10, this.ext_);
                  }

                  size += this.unknownFields.getSerializedSize();
                  this.memoizedSize = size;
                  return size;
               }
            }

            public boolean equals(Object obj) {
               if (obj == this) {
                  return true;
               } else if (!(obj instanceof TrackV3OuterClass.TrackV3.Event.ElementData)) {
                  return super.equals(obj);
               } else {
                  TrackV3OuterClass.TrackV3.Event.ElementData other = (TrackV3OuterClass.TrackV3.Event.ElementData)obj;
                  boolean result = true;
                  result = result && this.getDataId().equals(other.getDataId());
                  result = result && this.getDataType().equals(other.getDataType());
                  result = result && this.getPropertyId().equals(other.getPropertyId());
                  result = result && this.getFeedPropertyId().equals(other.getFeedPropertyId());
                  result = result && this.getCpmFlag().equals(other.getCpmFlag());
                  result = result && this.getCpmSource().equals(other.getCpmSource());
                  result = result && this.getMid().equals(other.getMid());
                  result = result && this.getDtExtend().equals(other.getDtExtend());
                  result = result && this.getKeyword().equals(other.getKeyword());
                  result = result && this.getExt().equals(other.getExt());
                  result = result && this.unknownFields.equals(other.unknownFields);
                  return result;
               }
            }

            public int hashCode() {
               if (this.memoizedHashCode != 0) {
                  return this.memoizedHashCode;
               } else {
                  int hash = 41;
                  hash = hash * 19 + getDescriptor().hashCode();
                  hash = hash * 37 + 1;
                  hash = hash * 53 + this.getDataId().hashCode();
                  hash = hash * 37 + 2;
                  hash = hash * 53 + this.getDataType().hashCode();
                  hash = hash * 37 + 3;
                  hash = hash * 53 + this.getPropertyId().hashCode();
                  hash = hash * 37 + 4;
                  hash = hash * 53 + this.getFeedPropertyId().hashCode();
                  hash = hash * 37 + 5;
                  hash = hash * 53 + this.getCpmFlag().hashCode();
                  hash = hash * 37 + 6;
                  hash = hash * 53 + this.getCpmSource().hashCode();
                  hash = hash * 37 + 7;
                  hash = hash * 53 + this.getMid().hashCode();
                  hash = hash * 37 + 8;
                  hash = hash * 53 + this.getDtExtend().hashCode();
                  hash = hash * 37 + 9;
                  hash = hash * 53 + this.getKeyword().hashCode();
                  hash = hash * 37 + 10;
                  hash = hash * 53 + this.getExt().hashCode();
                  hash = hash * 29 + this.unknownFields.hashCode();
                  this.memoizedHashCode = hash;
                  return hash;
               }
            }

            public TrackV3OuterClass.TrackV3.Event.ElementData.Builder newBuilderForType() {
               return newBuilder();
            }

            public static TrackV3OuterClass.TrackV3.Event.ElementData.Builder newBuilder() {
               return DEFAULT_INSTANCE.toBuilder();
            }

            public static TrackV3OuterClass.TrackV3.Event.ElementData.Builder newBuilder(TrackV3OuterClass.TrackV3.Event.ElementData prototype) {
               return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public TrackV3OuterClass.TrackV3.Event.ElementData.Builder toBuilder() {
               return this == DEFAULT_INSTANCE ? new TrackV3OuterClass.TrackV3.Event.ElementData.Builder() : (new TrackV3OuterClass.TrackV3.Event.ElementData.Builder()).mergeFrom(this);
            }

            protected TrackV3OuterClass.TrackV3.Event.ElementData.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
               TrackV3OuterClass.TrackV3.Event.ElementData.Builder builder = new TrackV3OuterClass.TrackV3.Event.ElementData.Builder(parent);
               return builder;
            }

            public static TrackV3OuterClass.TrackV3.Event.ElementData getDefaultInstance() {
               return DEFAULT_INSTANCE;
            }

            public static Parser<TrackV3OuterClass.TrackV3.Event.ElementData> parser() {
               return PARSER;
            }

            public Parser<TrackV3OuterClass.TrackV3.Event.ElementData> getParserForType() {
               return PARSER;
            }

            public TrackV3OuterClass.TrackV3.Event.ElementData getDefaultInstanceForType() {
               return DEFAULT_INSTANCE;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<TrackV3OuterClass.TrackV3.Event.ElementData.Builder> implements TrackV3OuterClass.TrackV3.Event.ElementDataOrBuilder {
               private Object dataId_;
               private Object dataType_;
               private Object propertyId_;
               private Object feedPropertyId_;
               private Object cpmFlag_;
               private Object cpmSource_;
               private Object mid_;
               private Object dtExtend_;
               private Object keyword_;
               private Object ext_;

               protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                  return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_ElementData_fieldAccessorTable.ensureFieldAccessorsInitialized(TrackV3OuterClass.TrackV3.Event.ElementData.class, TrackV3OuterClass.TrackV3.Event.ElementData.Builder.class);
               }

               private Builder() {
                  this.dataId_ = "";
                  this.dataType_ = "";
                  this.propertyId_ = "";
                  this.feedPropertyId_ = "";
                  this.cpmFlag_ = "";
                  this.cpmSource_ = "";
                  this.mid_ = "";
                  this.dtExtend_ = "";
                  this.keyword_ = "";
                  this.ext_ = "";
                  this.maybeForceBuilderInitialization();
               }

               private Builder(GeneratedMessageV3.BuilderParent parent) {
                  super(parent);
                  this.dataId_ = "";
                  this.dataType_ = "";
                  this.propertyId_ = "";
                  this.feedPropertyId_ = "";
                  this.cpmFlag_ = "";
                  this.cpmSource_ = "";
                  this.mid_ = "";
                  this.dtExtend_ = "";
                  this.keyword_ = "";
                  this.ext_ = "";
                  this.maybeForceBuilderInitialization();
               }

               private void maybeForceBuilderInitialization() {
                  if (TrackV3OuterClass.TrackV3.Event.ElementData.alwaysUseFieldBuilders) {
                  }

               }

               public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
                  return TrackV3OuterClass.internal_static_com_dratenia_hljtrackerlibrary_TrackV3_Event_ElementData_descriptor;
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData getDefaultInstanceForType() {
                  return TrackV3OuterClass.TrackV3.Event.ElementData.getDefaultInstance();
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData build() {
                  TrackV3OuterClass.TrackV3.Event.ElementData result = this.buildPartial();
                  if (!result.isInitialized()) {
                     throw newUninitializedMessageException(result);
                  } else {
                     return result;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData buildPartial() {
                  TrackV3OuterClass.TrackV3.Event.ElementData result = new TrackV3OuterClass.TrackV3.Event.ElementData(this);
                  result.dataId_ = this.dataId_;
                  result.dataType_ = this.dataType_;
                  result.propertyId_ = this.propertyId_;
                  result.feedPropertyId_ = this.feedPropertyId_;
                  result.cpmFlag_ = this.cpmFlag_;
                  result.cpmSource_ = this.cpmSource_;
                  result.mid_ = this.mid_;
                  result.dtExtend_ = this.dtExtend_;
                  result.keyword_ = this.keyword_;
                  result.ext_ = this.ext_;
                  this.onBuilt();
                  return result;
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder clone() {
                  return (TrackV3OuterClass.TrackV3.Event.ElementData.Builder)super.clone();
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                  return (TrackV3OuterClass.TrackV3.Event.ElementData.Builder)super.setField(field, value);
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                  return (TrackV3OuterClass.TrackV3.Event.ElementData.Builder)super.addRepeatedField(field, value);
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder mergeFrom(Message other) {
                  if (other instanceof TrackV3OuterClass.TrackV3.Event.ElementData) {
                     return this.mergeFrom((TrackV3OuterClass.TrackV3.Event.ElementData)other);
                  } else {
                     super.mergeFrom(other);
                     return this;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder mergeFrom(TrackV3OuterClass.TrackV3.Event.ElementData other) {
                  if (other == TrackV3OuterClass.TrackV3.Event.ElementData.getDefaultInstance()) {
                     return this;
                  } else {
                     if (!other.getDataId().isEmpty()) {
                        this.dataId_ = other.dataId_;
                        this.onChanged();
                     }

                     if (!other.getDataType().isEmpty()) {
                        this.dataType_ = other.dataType_;
                        this.onChanged();
                     }

                     if (!other.getPropertyId().isEmpty()) {
                        this.propertyId_ = other.propertyId_;
                        this.onChanged();
                     }

                     if (!other.getFeedPropertyId().isEmpty()) {
                        this.feedPropertyId_ = other.feedPropertyId_;
                        this.onChanged();
                     }

                     if (!other.getCpmFlag().isEmpty()) {
                        this.cpmFlag_ = other.cpmFlag_;
                        this.onChanged();
                     }

                     if (!other.getCpmSource().isEmpty()) {
                        this.cpmSource_ = other.cpmSource_;
                        this.onChanged();
                     }

                     if (!other.getMid().isEmpty()) {
                        this.mid_ = other.mid_;
                        this.onChanged();
                     }

                     if (!other.getDtExtend().isEmpty()) {
                        this.dtExtend_ = other.dtExtend_;
                        this.onChanged();
                     }

                     if (!other.getKeyword().isEmpty()) {
                        this.keyword_ = other.keyword_;
                        this.onChanged();
                     }

                     if (!other.getExt().isEmpty()) {
                        this.ext_ = other.ext_;
                        this.onChanged();
                     }

                     this.mergeUnknownFields(other.unknownFields);
                     this.onChanged();
                     return this;
                  }
               }

               public final boolean isInitialized() {
                  return true;
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                  TrackV3OuterClass.TrackV3.Event.ElementData parsedMessage = null;

                  try {
                     parsedMessage = (TrackV3OuterClass.TrackV3.Event.ElementData)TrackV3OuterClass.TrackV3.Event.ElementData.PARSER.parsePartialFrom(input, extensionRegistry);
                  } catch (InvalidProtocolBufferException e) {
                     parsedMessage = (TrackV3OuterClass.TrackV3.Event.ElementData)e.getUnfinishedMessage();
                     throw e.unwrapIOException();
                  } finally {
                     if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                     }

                  }

                  return this;
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder setDataId(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.dataId_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder setDataType(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.dataType_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder setPropertyId(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.propertyId_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder setFeedPropertyId(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.feedPropertyId_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder setCpmFlag(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.cpmFlag_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder setCpmSource(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.cpmSource_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder setMid(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.mid_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder setDtExtend(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.dtExtend_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder setKeyword(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.keyword_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public TrackV3OuterClass.TrackV3.Event.ElementData.Builder setExt(String value) {
                  if (value == null) {
                     throw new NullPointerException();
                  } else {
                     this.ext_ = value;
                     this.onChanged();
                     return this;
                  }
               }

               public final TrackV3OuterClass.TrackV3.Event.ElementData.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                  return (TrackV3OuterClass.TrackV3.Event.ElementData.Builder)super.setUnknownFieldsProto3(unknownFields);
               }

               public final TrackV3OuterClass.TrackV3.Event.ElementData.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                  return (TrackV3OuterClass.TrackV3.Event.ElementData.Builder)super.mergeUnknownFields(unknownFields);
               }
            }
         }
      }
   }
}
