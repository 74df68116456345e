/*
 * A payment option that also carries a list of ant installment plans; the name is passed on to the
 * superclass constructor.
 */
package com.dratenia.hljpaymentlibrary.models;

import com.dratenia.hljpaymentlibrary.models.ant_installment.AntInstallmentDetail;

import java.util.List;

public class AntPayment extends Payment {

    /**
     * Null until setDetails is called; the list reference is stored as given.
     */
    private List<AntInstallmentDetail> details;

    public AntPayment(String name) {
        super(name);
    }

    public List<AntInstallmentDetail> getDetails() {
        return details;
    }

    public void setDetails(List<AntInstallmentDetail> details) {
        this.details = details;
    }
}
