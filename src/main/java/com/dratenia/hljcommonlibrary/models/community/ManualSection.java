/*
 * Holds one section of a manual as parsed by Gson: an id, a name, link text and route, an entity
 * type string, four optional Entity blocks and a list of ManualMark entries. Each multiword field
 * accepts either its camelCase key or the snake_case alternate, so the same class reads both
 * spellings. Fields with an empty alternate list accept only their primary key. Entity only wraps
 * a list of ManualContent, so the sore, marketing, case and qa blocks all share one shape. Fields
 * missing from the JSON stay null, or 0 for id.
 */
package com.dratenia.hljcommonlibrary.models.community;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManualSection {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName(value = "chainRouteUrl", alternate = {"chain_route_url"})
    private String chainRouteUrl;
    @SerializedName(value = "chainText", alternate = {"chain_text"})
    private String chainText;
    @SerializedName(value = "entityType", alternate = {"entity_type"})
    private String entityType;
    @SerializedName(value = "sore", alternate = {})
    private Entity sore;
    @SerializedName(value = "marketing", alternate = {})
    private Entity marketing;
    /**
     * The JSON key is caseVO or case_vo, not the field name, so renaming this field does not
     * change what it reads.
     */
    @SerializedName(value = "caseVO", alternate = {"case_vo"})
    private Entity caseEntity;
    @SerializedName(value = "qa", alternate = {})
    private Entity qa;
    @SerializedName(value = "markList", alternate = {"mark_list"})
    private List<ManualMark> markList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChainRouteUrl() {
        return chainRouteUrl;
    }

    public void setChainRouteUrl(String chainRouteUrl) {
        this.chainRouteUrl = chainRouteUrl;
    }

    public String getChainText() {
        return chainText;
    }

    public void setChainText(String chainText) {
        this.chainText = chainText;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public Entity getSore() {
        return sore;
    }

    public void setSore(Entity sore) {
        this.sore = sore;
    }

    public Entity getMarketing() {
        return marketing;
    }

    public void setMarketing(Entity marketing) {
        this.marketing = marketing;
    }

    public Entity getCaseEntity() {
        return caseEntity;
    }

    public void setCaseEntity(Entity caseEntity) {
        this.caseEntity = caseEntity;
    }

    public Entity getQa() {
        return qa;
    }

    public void setQa(Entity qa) {
        this.qa = qa;
    }

    public List<ManualMark> getMarkList() {
        return markList;
    }

    public void setMarkList(List<ManualMark> markList) {
        this.markList = markList;
    }

    /**
     * Shared shape for the four blocks above; content stays null when a block arrives without a
     * content key.
     */
    public static class Entity {
        @SerializedName("content")
        private List<ManualContent> content;

        public List<ManualContent> getContent() {
            return content;
        }

        public void setContent(List<ManualContent> content) {
            this.content = content;
        }
    }
}
