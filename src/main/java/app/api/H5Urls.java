/*
 * Web page addresses built by appending fixed paths, some with a route after "#", to the h5 base
 * from ServerUrls.
 */
package app.api;

public class H5Urls {
    /**
     * Static final fields are computed once when the class is first loaded, so later changes to
     * the environment or the URL property do not change any of these.
     */
    public static final String baseUrl = ServerUrls.h5Url();

    public static final String insuranceUrl = baseUrl + "h5module/insurance";

    public static final String financeUrl = baseUrl + "h5module/finance";

    public static final String shCarUrl = baseUrl + "h5module/SHCar";

    public static final String slagCarUrl = baseUrl + "h5module/slagcar";

    public static final String oilGasUrl = baseUrl + "h5module/oilGas";

    public static final String shopUrl = baseUrl + "shop/index.html";

    public static final String billUrl = baseUrl + "shop/index.html#/bill/myBill";

    public static final String etcShopUrl = baseUrl + "shop/index.html#/etc/myEtc";

    public static final String invoiceUrl = baseUrl + "shop/index.html#/invoice/invoice";

    public static final String shareUrl = baseUrl + "h5module/share";

    public static final String carDetailUrl = baseUrl + "shop/index.html#/home/carDetail";

    public static final String vehicleDetailsUrl = baseUrl + "h5module/vehicleDetails";

    public static final String crmH5Url = baseUrl + "crmH5/";
}
