package client

/** The services the host app hands to the business modules' common part (BCommonManager.setService). */
interface BCommonService
