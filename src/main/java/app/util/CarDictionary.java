/*
 * Lookup tables from a parameter code to its display name. A code is used directly as the array
 * index, so reordering entries changes what stored codes mean, and a code past the end of an array
 * throws ArrayIndexOutOfBoundsException.
 */
package app.util;

/**
 * 车辆参数字典: 服务端返回的参数编码即数组下标(车型、排放标准的编码与 ObjectUtils 相同)
 */
public class CarDictionary {

    public static final String[] BRANDS = {"解放", "东风", "重汽", "陕汽", "福田", "江淮", "其他"};

    public static final String[] VEHICLE_TYPES = {"其他", "牵引车", "载货车", "自卸车", "专用车"};

    public static final String[] DRIVE_TYPES = {"4X2", "6X2", "6X4", "8X2", "8X4"};

    public static final String[] ENGINE_BRANDS = {"潍柴", "玉柴", "锡柴", "康明斯", "重汽", "其他"};

    public static final String[] TRANSMISSION_BRANDS = {"法士特", "采埃孚", "伊顿", "綦江", "其他"};

    public static final String[] CYLINDER_COUNTS = {"4", "6", "8"};

    public static final String[] CONTAINER_TYPES = {"栏板", "仓栅", "厢式", "平板"};

    public static final String[] FUEL_TYPES = {"柴油", "天然气", "汽油", "纯电动", "混合动力"};

    /**
     * Index 0 is 其他 and index 5 is 国五.
     */
    public static final String[] EMISSION_STANDARDS = {"其他", "国一", "国二", "国三", "国四", "国五", "国六"};

    public static final String[] TRAILER_TYPES = {"平板", "高低板", "仓栅", "厢式", "罐式"};
}
