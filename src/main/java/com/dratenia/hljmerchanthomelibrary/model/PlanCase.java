package com.dratenia.hljmerchanthomelibrary.model;

import com.dratenia.hljcommonlibrary.models.Work;

import java.util.List;

/**
 * One row of a planner's cases: up to two works shown side by side.
 */
public class PlanCase {

    private List<Work> works;

    public List<Work> getWorks() {
        return works;
    }

    public void setWorks(List<Work> works) {
        this.works = works;
    }
}
