/*
 * Holds a partner-details record as a plain data tree: a list of Container entries, plus one
 * object each for the business, policy and warning sections. Nothing here computes or checks
 * anything; each getter returns whatever the matching setter last stored, or null if it was never
 * set. PolicyBean nests five slots of the same mPosFrBean type, so the tree is three levels deep
 * at that point. Every value below the top level is text, so any numeric content arrives and
 * leaves as strings and callers must parse it themselves.
 */
package com.ixvaza.agent.businessmanager.repository.bean;

import com.ixvaza.agent.common.bean.Container;

import java.io.Serializable;
import java.util.List;

/**
 * Final, with only the implicit no-argument constructor, so instances start empty and are filled
 * through the setters. Equality is object identity because equals and hashCode are not overridden
 * here.
 */
public final class CooperationPartnerDetailsBean implements Serializable {
    /**
     * Held by reference: setBasic stores the caller's list and getBasic returns that same object,
     * so adding to or clearing the list from either side changes what this bean holds. Java
     * serialization of the bean succeeds only if the list implementation and each Container in it
     * are serializable too.
     */
    private List<Container> basic;
    /**
     * The section objects start as null, and their getters return null until set, so callers
     * reading nested values need a null check at each level.
     */
    private BusinessBean business;
    private PolicyBean policy;
    private WarningBean warning;

    public final List<Container> getBasic() {
        return this.basic;
    }

    public final BusinessBean getBusiness() {
        return this.business;
    }

    public final PolicyBean getPolicy() {
        return this.policy;
    }

    public final WarningBean getWarning() {
        return this.warning;
    }

    /**
     * No copy and no null check: passing null clears the list, and passing a list keeps it shared
     * with the caller.
     */
    public final void setBasic(List<Container> basic) {
        this.basic = basic;
    }

    public final void setBusiness(BusinessBean business) {
        this.business = business;
    }

    public final void setPolicy(PolicyBean policy) {
        this.policy = policy;
    }

    public final void setWarning(WarningBean warning) {
        this.warning = warning;
    }

    /**
     * Static nested, so it can be created without an outer instance and attached with setBusiness.
     * All twenty fields are strings that are never parsed here; a value such as actCount stays
     * exactly as supplied, including empty text, until a caller converts it.
     */
    public static final class BusinessBean implements Serializable {
        /**
         * Several fields share a stem with d, m and q variants, for example actdPosCount,
         * actmPosCount and actqPosCount. Each is stored on its own, and nothing here ties one
         * field to another, so a value like posCount is not derived from the rest.
         */
        private String actCount;
        private String actdPosCount;
        private String actmPosCount;
        private String actqPosCount;
        private String compliance;
        private String dPosCompliance;
        private String dPosCount;
        private String mPosCompliance;
        private String mPosCount;
        private String notOpenCount;
        private String notOpendPosCount;
        private String notOpenmPosCount;
        private String notOpenqPosCount;
        private String openCount;
        private String opendPosCount;
        private String openmPosCount;
        private String openqPosCount;
        private String posCount;
        private String qPosCompliance;
        private String qPosCount;

        public final String getActCount() {
            return this.actCount;
        }

        public final String getActdPosCount() {
            return this.actdPosCount;
        }

        public final String getActmPosCount() {
            return this.actmPosCount;
        }

        public final String getActqPosCount() {
            return this.actqPosCount;
        }

        public final String getCompliance() {
            return this.compliance;
        }

        /**
         * Because the field's second letter is upper case, this accessor is getDPosCompliance.
         * Under the JavaBeans naming rule, the property read from it is DPosCompliance, not
         * dPosCompliance, so code that binds by accessor name and code that binds by field name
         * see different keys. The same holds for the other single-letter-prefixed accessors and
         * setters in this class.
         */
        public final String getDPosCompliance() {
            return this.dPosCompliance;
        }

        public final String getDPosCount() {
            return this.dPosCount;
        }

        public final String getMPosCompliance() {
            return this.mPosCompliance;
        }

        public final String getMPosCount() {
            return this.mPosCount;
        }

        public final String getNotOpenCount() {
            return this.notOpenCount;
        }

        public final String getNotOpendPosCount() {
            return this.notOpendPosCount;
        }

        public final String getNotOpenmPosCount() {
            return this.notOpenmPosCount;
        }

        public final String getNotOpenqPosCount() {
            return this.notOpenqPosCount;
        }

        public final String getOpenCount() {
            return this.openCount;
        }

        public final String getOpendPosCount() {
            return this.opendPosCount;
        }

        public final String getOpenmPosCount() {
            return this.openmPosCount;
        }

        public final String getOpenqPosCount() {
            return this.openqPosCount;
        }

        public final String getPosCount() {
            return this.posCount;
        }

        public final String getQPosCompliance() {
            return this.qPosCompliance;
        }

        public final String getQPosCount() {
            return this.qPosCount;
        }

        /**
         * Setters only assign and accept null or any text, so a value like "abc" in a count field
         * is stored without complaint and surfaces only when a caller parses it.
         */
        public final void setActCount(String actCount) {
            this.actCount = actCount;
        }

        public final void setActdPosCount(String actdPosCount) {
            this.actdPosCount = actdPosCount;
        }

        public final void setActmPosCount(String actmPosCount) {
            this.actmPosCount = actmPosCount;
        }

        public final void setActqPosCount(String actqPosCount) {
            this.actqPosCount = actqPosCount;
        }

        public final void setCompliance(String compliance) {
            this.compliance = compliance;
        }

        public final void setDPosCompliance(String dPosCompliance) {
            this.dPosCompliance = dPosCompliance;
        }

        public final void setDPosCount(String dPosCount) {
            this.dPosCount = dPosCount;
        }

        public final void setMPosCompliance(String mPosCompliance) {
            this.mPosCompliance = mPosCompliance;
        }

        public final void setMPosCount(String mPosCount) {
            this.mPosCount = mPosCount;
        }

        public final void setNotOpenCount(String notOpenCount) {
            this.notOpenCount = notOpenCount;
        }

        public final void setNotOpendPosCount(String notOpendPosCount) {
            this.notOpendPosCount = notOpendPosCount;
        }

        public final void setNotOpenmPosCount(String notOpenmPosCount) {
            this.notOpenmPosCount = notOpenmPosCount;
        }

        public final void setNotOpenqPosCount(String notOpenqPosCount) {
            this.notOpenqPosCount = notOpenqPosCount;
        }

        public final void setOpenCount(String openCount) {
            this.openCount = openCount;
        }

        public final void setOpendPosCount(String opendPosCount) {
            this.opendPosCount = opendPosCount;
        }

        public final void setOpenmPosCount(String openmPosCount) {
            this.openmPosCount = openmPosCount;
        }

        public final void setOpenqPosCount(String openqPosCount) {
            this.openqPosCount = openqPosCount;
        }

        public final void setPosCount(String posCount) {
            this.posCount = posCount;
        }

        public final void setQPosCompliance(String qPosCompliance) {
            this.qPosCompliance = qPosCompliance;
        }

        public final void setQPosCount(String qPosCount) {
            this.qPosCount = qPosCount;
        }
    }

    /**
     * Groups five independent references to mPosFrBean objects. Each slot is set on its own, so
     * filling dPosFr leaves the other four null. If one instance is passed to two setters, both
     * getters return that same object, and a change made through one shows through the other.
     */
    public static final class PolicyBean implements Serializable {
        private mPosFrBean dPosFr;
        private mPosFrBean dPosHdFr;
        private mPosFrBean dqPosHdFr;
        private mPosFrBean mPosFr;
        private mPosFrBean mPosHdFr;

        /**
         * Under the JavaBeans decapitalisation rule, getDqPosHdFr yields the property dqPosHdFr,
         * which matches its field. By contrast, getDPosFr, getDPosHdFr, getMPosFr and getMPosHdFr
         * yield names starting with two capitals, which differ in case from their fields.
         */
        public final mPosFrBean getDPosFr() {
            return this.dPosFr;
        }

        public final mPosFrBean getDPosHdFr() {
            return this.dPosHdFr;
        }

        public final mPosFrBean getDqPosHdFr() {
            return this.dqPosHdFr;
        }

        public final mPosFrBean getMPosFr() {
            return this.mPosFr;
        }

        public final mPosFrBean getMPosHdFr() {
            return this.mPosHdFr;
        }

        public final void setDPosFr(mPosFrBean dPosFr) {
            this.dPosFr = dPosFr;
        }

        public final void setDPosHdFr(mPosFrBean dPosHdFr) {
            this.dPosHdFr = dPosHdFr;
        }

        public final void setDqPosHdFr(mPosFrBean dqPosHdFr) {
            this.dqPosHdFr = dqPosHdFr;
        }

        public final void setMPosFr(mPosFrBean mPosFr) {
            this.mPosFr = mPosFr;
        }

        public final void setMPosHdFr(mPosFrBean mPosHdFr) {
            this.mPosHdFr = mPosHdFr;
        }

        /**
         * Shared shape for all five PolicyBean slots: twenty-five string fields and no behaviour.
         * Despite its lower-case first letter it is a type, reached from other classes as
         * CooperationPartnerDetailsBean.PolicyBean.mPosFrBean unless imported.
         */
        public static final class mPosFrBean implements Serializable {
            /**
             * Fields come in families sharing a stem with D, T, F or Fj endings, such as bDjD,
             * bDjT and bDjF. Not every stem has every ending: bJj and hJj carry D, F, Fj and T,
             * bDj and hDj carry D, F and T, and ewm, wx, yDj, yJj and zfb carry only D and T. Code
             * that walks these by pattern must not assume the full set.
             */
            private String bDjD;
            private String bDjF;
            private String bDjT;
            private String bJjD;
            private String bJjF;
            private String bJjFj;
            private String bJjT;
            private String ewmD;
            private String ewmT;
            private String hDjD;
            private String hDjF;
            private String hDjT;
            private String hJjD;
            private String hJjF;
            private String hJjFj;
            private String hJjT;
            /**
             * type is free text; no fixed set of values is enforced, and nothing in this class
             * reads it to decide which other fields apply.
             */
            private String type;
            private String wxD;
            private String wxT;
            private String yDjD;
            private String yDjT;
            private String yJjD;
            private String yJjT;
            private String zfbD;
            private String zfbT;

            /**
             * Getters with a single lower-case letter before an upper-case one, such as getBDjD or
             * getHJjFj, give the JavaBeans property names BDjD and HJjFj. By contrast, getEwmD,
             * getWxD, getZfbD and getType decapitalise back to their field names.
             */
            public final String getBDjD() {
                return this.bDjD;
            }

            public final String getBDjF() {
                return this.bDjF;
            }

            public final String getBDjT() {
                return this.bDjT;
            }

            public final String getBJjD() {
                return this.bJjD;
            }

            public final String getBJjF() {
                return this.bJjF;
            }

            public final String getBJjFj() {
                return this.bJjFj;
            }

            public final String getBJjT() {
                return this.bJjT;
            }

            public final String getEwmD() {
                return this.ewmD;
            }

            public final String getEwmT() {
                return this.ewmT;
            }

            public final String getHDjD() {
                return this.hDjD;
            }

            public final String getHDjF() {
                return this.hDjF;
            }

            public final String getHDjT() {
                return this.hDjT;
            }

            public final String getHJjD() {
                return this.hJjD;
            }

            public final String getHJjF() {
                return this.hJjF;
            }

            public final String getHJjFj() {
                return this.hJjFj;
            }

            public final String getHJjT() {
                return this.hJjT;
            }

            public final String getType() {
                return this.type;
            }

            public final String getWxD() {
                return this.wxD;
            }

            public final String getWxT() {
                return this.wxT;
            }

            public final String getYDjD() {
                return this.yDjD;
            }

            public final String getYDjT() {
                return this.yDjT;
            }

            public final String getYJjD() {
                return this.yJjD;
            }

            public final String getYJjT() {
                return this.yJjT;
            }

            public final String getZfbD() {
                return this.zfbD;
            }

            public final String getZfbT() {
                return this.zfbT;
            }

            /**
             * Setters store the argument as given, null included, with no cross-field check, so an
             * object may carry a D value with no matching T value.
             */
            public final void setBDjD(String bDjD) {
                this.bDjD = bDjD;
            }

            public final void setBDjF(String bDjF) {
                this.bDjF = bDjF;
            }

            public final void setBDjT(String bDjT) {
                this.bDjT = bDjT;
            }

            public final void setBJjD(String bJjD) {
                this.bJjD = bJjD;
            }

            public final void setBJjF(String bJjF) {
                this.bJjF = bJjF;
            }

            public final void setBJjFj(String bJjFj) {
                this.bJjFj = bJjFj;
            }

            public final void setBJjT(String bJjT) {
                this.bJjT = bJjT;
            }

            public final void setEwmD(String ewmD) {
                this.ewmD = ewmD;
            }

            public final void setEwmT(String ewmT) {
                this.ewmT = ewmT;
            }

            public final void setHDjD(String hDjD) {
                this.hDjD = hDjD;
            }

            public final void setHDjF(String hDjF) {
                this.hDjF = hDjF;
            }

            public final void setHDjT(String hDjT) {
                this.hDjT = hDjT;
            }

            public final void setHJjD(String hJjD) {
                this.hJjD = hJjD;
            }

            public final void setHJjF(String hJjF) {
                this.hJjF = hJjF;
            }

            public final void setHJjFj(String hJjFj) {
                this.hJjFj = hJjFj;
            }

            public final void setHJjT(String hJjT) {
                this.hJjT = hJjT;
            }

            public final void setType(String type) {
                this.type = type;
            }

            public final void setWxD(String wxD) {
                this.wxD = wxD;
            }

            public final void setWxT(String wxT) {
                this.wxT = wxT;
            }

            public final void setYDjD(String yDjD) {
                this.yDjD = yDjD;
            }

            public final void setYDjT(String yDjT) {
                this.yDjT = yDjT;
            }

            public final void setYJjD(String yJjD) {
                this.yJjD = yJjD;
            }

            public final void setYJjT(String yJjT) {
                this.yJjT = yJjT;
            }

            public final void setZfbD(String zfbD) {
                this.zfbD = zfbD;
            }

            public final void setZfbT(String zfbT) {
                this.zfbT = zfbT;
            }
        }
    }

    /**
     * Five string values with the same no-validation behaviour as the other sections; static
     * nested, so it is created on its own and attached with setWarning.
     */
    public static final class WarningBean implements Serializable {
        /**
         * agentRate is text like every other field here, so a caller wanting arithmetic must parse
         * it and decide how to handle null or empty input.
         */
        private String agentRate;
        private String merchantCount;
        private String tradingVolumeCount;
        private String warnMerCount;
        private String yesterTrading;

        public final String getAgentRate() {
            return this.agentRate;
        }

        public final String getMerchantCount() {
            return this.merchantCount;
        }

        public final String getTradingVolumeCount() {
            return this.tradingVolumeCount;
        }

        public final String getWarnMerCount() {
            return this.warnMerCount;
        }

        public final String getYesterTrading() {
            return this.yesterTrading;
        }

        public final void setAgentRate(String agentRate) {
            this.agentRate = agentRate;
        }

        public final void setMerchantCount(String merchantCount) {
            this.merchantCount = merchantCount;
        }

        public final void setTradingVolumeCount(String tradingVolumeCount) {
            this.tradingVolumeCount = tradingVolumeCount;
        }

        public final void setWarnMerCount(String warnMerCount) {
            this.warnMerCount = warnMerCount;
        }

        public final void setYesterTrading(String yesterTrading) {
            this.yesterTrading = yesterTrading;
        }
    }
}
