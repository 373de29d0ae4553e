/*
 * Fetches vehicle, update and sign-on data through DriverApi, caches vehicle data as
 * Java-serialized objects in the app's private files directory, and indexes a fleet hierarchy into
 * a map from org id to cars. The request methods hand a DriverApi observable to the inherited
 * disposables helper, and results arrive later through the caller's consumer. buildCarTree walks
 * four levels of CarTeamLevelBean and calls filterCarsByOrgIds for each node. It also writes the
 * top node's id and name to AppPrefs. Each load method reads back what its matching save method
 * wrote under the same filename; read errors are printed and give null or an empty list.
 */
package app.model.car;

import android.content.Context;
import android.text.TextUtils;

import com.pelrerel.wlhy.driver.R;
import com.pelrerel.wlhy.driver.bean.AllCarBean;
import com.pelrerel.wlhy.driver.bean.CarTeamLevelBean;
import com.pelrerel.wlhy.driver.bean.CheckUpdateBean;
import com.pelrerel.wlhy.driver.component.tree.IconTreeItemHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import app.api.DriverApi;
import app.api.callback.RequestCallback2;
import app.presenter.BasePresenter;
import app.prefs.AppPrefs;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarModel extends BasePresenter {
    public CarModel(Context context) {
        super(context);
    }

    /**
     * The call returns at once; the success consumer and any extra callbacks receive the outcome
     * when the request completes.
     */
    public void getUpdateInfo(Consumer<CheckUpdateBean> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().checkUpdate(), onSuccess, callbacks);
    }

    public void singleSignLogin(Consumer<Object> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().singleSignLogin(), onSuccess, callbacks);
    }

    public void getAllCars(Consumer<AllCarBean> onSuccess, RequestCallback2... callbacks) {
        disposables.subscribe(DriverApi.getInstance().getAllCars(), onSuccess, callbacks);
    }

    /**
     * Returns null when the file does not exist or cannot be read as an AllCarBean, so callers
     * must check for null before using the result.
     */
    public AllCarBean loadAllCarCache(Context context, String filename) {
        AllCarBean object = null;
        File file = new File(context.getFilesDir(), filename);
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file);
                 ObjectInputStream ois = new ObjectInputStream(fis)) {
                // A ClassCastException from content of another type is caught by the handler
                // below, which leaves the result null.
                object = (AllCarBean) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Result order follows ids first and list order second, so a car appears once for each
     * matching id; empty ids or an empty list give an empty result.
     */
    public final List<AllCarBean.CarListBean> filterCarsByOrgIds(List<String> ids, List<AllCarBean.CarListBean> list) {
        List<AllCarBean.CarListBean> result = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            String groupId = ids.get(i);
            for (AllCarBean.CarListBean car : list) {
                // orgId is turned into text for the comparison, so an orgId of 12 matches the id
                // string "12".
                if (TextUtils.equals(groupId, "" + car.orgId)) {
                    result.add(car);
                }
            }
        }
        return result;
    }

    /**
     * Keys are the ids of all four levels, and each value holds the cars whose orgId is that node
     * or any node below it. Example: a company A with branch B, whose subgroups are C and D, gives
     * C and D only their own cars, B the cars of B, C and D, and A the cars of A, B, C and D.
     */
    public Map<String, List<AllCarBean.CarListBean>> buildCarTree(Context context, AllCarBean allCars) {
        TreeNode root = TreeNode.root();
        CarTeamLevelBean beans = allCars.getCarTeamLevel();
        //第一级车队
        String name1 = beans.name;
        String id1 = beans.id;
        TreeNode child1 = new TreeNode(new IconTreeItemHolder.IconTreeItem(id1, name1));
        //第二级公司
        List<CarTeamLevelBean.Children> level2List = beans.children;

        List<AllCarBean.CarListBean> carList = allCars.carList;
        // LinkedHashMap keeps insertion order: the top id comes first, holding the same carList
        // object unfiltered, then each branch deepest first, for example C, D, B, A.
        Map<String, List<AllCarBean.CarListBean>> map = new LinkedHashMap<>();
        // These prefs are written on every call, before any level-2 node is read.
        AppPrefs.getInstance().setParentId(id1);
        AppPrefs.getInstance().setParentName(name1);

        //第一级key在最外层包括了-》全部车辆
        map.put(id1, allCars.carList);
        for (int i = 0; i < level2List.size(); i++) {
            // Collects the level-2 id plus every level-3 and level-4 id beneath it, so the level-2
            // entry covers the whole subtree.
            List<String> carsList = new ArrayList<>();
            CarTeamLevelBean.Children entity = level2List.get(i);
            String name2 = entity.name;
            String id2 = entity.id;
            TreeNode childLevel2 = new TreeNode(new IconTreeItemHolder.IconTreeItem(id2, name2));
            child1.addChild(childLevel2);

            carsList.add(id2);
            //第三级公司下的车
            List<CarTeamLevelBean.Children.ChildrenX> level3List = entity.children;
            for (int j = 0; j < level3List.size(); j++) {
                // Holds the level-3 id and its level-4 children only.
                List<String> carsList3 = new ArrayList<>();
                CarTeamLevelBean.Children.ChildrenX entity3 = level3List.get(j);
                String name3 = entity3.name;
                String id3 = entity3.id;
                TreeNode childLevel3 = new TreeNode(new IconTreeItemHolder.IconTreeItem(id3, name3));
                childLevel2.addChild(childLevel3);

                //第二级Key
                carsList.add(id3);
                carsList3.add(id3);
                List<CarTeamLevelBean.Children.ChildrenX.ChildrenXX> level4List = entity3.children;
                for (int k = 0; k < level4List.size(); k++) {
                    // Holds just the one level-4 id, so that entry lists only cars attached
                    // directly to it.
                    List<String> carsList4 = new ArrayList<>();
                    CarTeamLevelBean.Children.ChildrenX.ChildrenXX entity4 = level4List.get(k);

                    String name4 = entity4.name;
                    String id4 = entity4.id;
                    TreeNode childLevel4 = new TreeNode(new IconTreeItemHolder.IconTreeItem(id4, name4));
                    childLevel3.addChild(childLevel4);

                    carsList.add(id4);
                    carsList3.add(id4);
                    carsList4.add(id4);

                    // put replaces an earlier entry if the same id appears twice in the hierarchy,
                    // so the later node's list wins.
                    map.put(id4, filterCarsByOrgIds(carsList4, carList));
                }

                map.put(id3, filterCarsByOrgIds(carsList3, carList));
            }

            map.put(id2, filterCarsByOrgIds(carsList, carList));
        }

        root.addChild(child1);

        // Builds an AndroidTreeView over the nodes made above. It uses animation, the
        // TreeNodeStyleCustom container style and IconTreeItemHolder rows, expands all nodes, and
        // turns auto-toggle off so a tap does not collapse a node.
        AndroidTreeView treeViewBuilder = new AndroidTreeView(context, root);
        treeViewBuilder.setDefaultAnimation(true);
        treeViewBuilder.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        treeViewBuilder.setDefaultViewHolder(IconTreeItemHolder.class);
        treeViewBuilder.getView();
        treeViewBuilder.expandAll();
        treeViewBuilder.setUseAutoToggle(false);
        return map;
    }

    /**
     * 读取车辆数据
     *
     * @param context
     * @param filename
     * @return
     */
    public List<AllCarBean.CarListBean> loadCarListCache(Context context, String filename) {
        // Starts with an empty list, so a missing or unreadable file gives an empty result rather
        // than null.
        List<AllCarBean.CarListBean> list = new ArrayList<>();
        File file = new File(context.getFilesDir(), filename);
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file);
                 ObjectInputStream ois = new ObjectInputStream(fis)) {
                // The cast is unchecked; if the stored object is not a List, addAll throws, the
                // exception is caught, and the list stays empty.
                list.addAll((List<AllCarBean.CarListBean>) ois.readObject());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 读取车辆数据id
     *
     * @param context
     * @param filename
     * @return
     */
    public List<String> loadCarIdCache(Context context, String filename) {
        // Reads the List<String> of plates that saveCarPlateCache writes; failures leave the list
        // empty.
        List<String> list = new ArrayList<>();
        File file = new File(context.getFilesDir(), filename);
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file);
                 ObjectInputStream ois = new ObjectInputStream(fis)) {
                list.addAll((List<String>) ois.readObject());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public Map<String, List<AllCarBean.CarListBean>> loadCarMapCache(Context context, String filename) {
        // Unlike the list loaders, this returns null when nothing could be read.
        Map<String, List<AllCarBean.CarListBean>> map = null;
        File file = new File(context.getFilesDir(), filename);
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file);
                 ObjectInputStream ois = new ObjectInputStream(fis)) {
                map = (Map<String, List<AllCarBean.CarListBean>>) ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 保存数据
     *
     * @param context
     * @param carListInfoBean
     * @param filename
     */
    public void saveAllCarCache(Context context, AllCarBean carListInfoBean, String filename) {
        // The file is created if missing, then FileOutputStream replaces any previous contents, so
        // each save overwrites the last one.
        File file = new File(context.getFilesDir(), filename);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //存入实体类
        try (FileOutputStream fos = new FileOutputStream(file);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            // writeObject needs AllCarBean and everything it references to be Serializable;
            // otherwise the exception is printed and the file may be left empty.
            oos.writeObject(carListInfoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存数据
     *
     * @param context
     * @param map
     * @param filename
     */
    public void saveCarListCache(Context context, List<AllCarBean.CarListBean> map, String filename) {
        File file = new File(context.getFilesDir(), filename);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //存入实体类
        try (FileOutputStream fos = new FileOutputStream(file);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(map);
            oos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存车牌
     *
     * @param context
     * @param map
     * @param filename
     */
    public void saveCarPlateCache(Context context, List<AllCarBean.CarListBean> map, String filename) {
        // Only carPlate values are stored, in list order, as a plain List<String>, and
        // loadCarIdCache reads that list back.
        List<String> cars = new ArrayList<>();
        for (int i = 0; i < map.size(); i++) {
            cars.add(map.get(i).carPlate);
        }
        File file = new File(context.getFilesDir(), filename);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //存入实体类
        try (FileOutputStream fos = new FileOutputStream(file);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(cars);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存车辆id集合
     *
     * @param context
     * @param map
     * @param filename
     */
    public void saveCarMapCache(Context context, Map<String, List<AllCarBean.CarListBean>> map, String filename) {
        // The map is written whole, keys and car lists together, and loadCarMapCache reads it back
        // under the same filename.
        File file = new File(context.getFilesDir(), filename);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //存入实体类
        try (FileOutputStream fos = new FileOutputStream(file);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
