package com.dratenia.hljmerchanthomelibrary.model.topwedding;

import com.dratenia.hljcommonlibrary.models.Label;
import com.dratenia.hljcommonlibrary.models.Poster;

import java.util.List;

/**
 * Head of the top-wedding custom page: its poster and its labels.
 */
public class PlanHome {

    private Poster poster;
    private List<Label> labels;

    public Poster getPoster() {
        return poster;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }
}
