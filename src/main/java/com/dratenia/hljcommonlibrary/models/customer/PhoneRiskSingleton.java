/*
 * A single process-wide holder for the latest phone RiskStatus, created when the class loads.
 * Every caller of getInstance shares it, and getPhoneStatus returns null until setPhoneStatus is
 * called.
 */
package com.dratenia.hljcommonlibrary.models.customer;

public class PhoneRiskSingleton {

    private static final PhoneRiskSingleton phoneRiskInstance = new PhoneRiskSingleton();

    public static PhoneRiskSingleton getInstance() {
        return phoneRiskInstance;
    }

    private RiskStatus phoneStatus;

    private PhoneRiskSingleton() {
    }

    public RiskStatus getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(RiskStatus phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

}
