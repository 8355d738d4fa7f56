/*
 * Groups parking items into clusters of nearby points inside the visible map area, computes them
 * on one background thread and draws their markers on another. A full pass starts from
 * setMapParkData or a finished camera move, goes through assignClusters to the "calculateCluster"
 * thread, which filters and merges items, then passes a copy of the clusters to the "addMarker"
 * thread, which fades the old markers out, adds the new ones and notifies the finish listener.
 * addClusterItem takes a shorter path that merges one item and adds or redraws a single marker.
 * The threads share mClusterItems, mClusters, the synchronized marker list and the volatile cancel
 * flag. setMapParkData must run before addClusterItem, and onDestroy stops both threads for good.
 */
package com.drareNix.tingche.utils.maputils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.LruCache;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.drareNix.tingche.base.R;
import com.drareNix.tingche.mode.bean.MapPark;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** @功能 集群策略处理类
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener,
        AMap.OnMarkerClickListener {
    private AMap mAMap;
    private Context mContext;
    private List<Cluster> mClusters;//集群坐标
    /**
     * The list passed to setMapParkData is stored as given, not copied, and addClusterItem later
     * appends to that same list.
     */
    private List<MapPark> mClusterItems;//集群信息
    /**
     * A merge radius in screen pixels, turned into metres by multiplying it by the map scale: 100
     * px at 2.5 m per pixel gives a 250 m cluster distance.
     */
    private int mClusterSize;
    /**
     * Filter codes "8", "d" and "c"; an empty list turns filtering off.
     */
    private List<String> parkTypes;//停车场类型筛选
    /**
     * Both threads add to this list; iteration still needs the synchronized blocks used below,
     * because a synchronized list only guards single calls.
     */
    private List<Marker> mAddMarkers = Collections.synchronizedList(new ArrayList<Marker>());//已添加到地图的marker
    private float mPXInMeters;//每像素对应的米数
    private double mClusterDistance;//聚集距离
    private ClusterRender mClusterRender;//集群UI接口
    private ClusterClickListener mClusterClickListener;//集群点击事件接口
    /**
     * The cache holds at most 80 entries, keyed by cluster centre; whenever an entry leaves it by
     * eviction, replacement or evictAll, its bitmap is recycled, so that icon must no longer be
     * shown by any marker.
     */
    private LruCache<LatLng, BitmapDescriptor> mLruCache = new LruCache<LatLng, BitmapDescriptor>(80) {
        protected void entryRemoved(boolean evicted, LatLng key, BitmapDescriptor oldValue, BitmapDescriptor newValue) {
            oldValue.getBitmap().recycle();
        }
    };// 缓存，<LatLng，BitmapDescriptor>，BitmapDescriptor是生成的marker的Icon

    /**
     * Each instance owns both threads: they are started in initThreadHandler and quit in
     * onDestroy.
     */
    private HandlerThread mMarkerHandlerThread = new HandlerThread("addMarker");//设置线程名
    private HandlerThread mSignClusterThread = new HandlerThread(
            "calculateCluster");
    private Handler mMarkerhandler;
    private Handler mSignClusterHandler;
    /**
     * The main thread sets this and the calculation thread reads it, so volatile makes a cancel
     * visible to a calculateClusters loop that is already running.
     */
    private volatile boolean mIsCanceled = false;
    /**
     * Counts addClusterToMap batches for the debug log.
     */
    private int position;

    private AddMarkingFinishListener listener;//负责当地图marker添加完成后的回调
    /**
     * 实例添加地图
     *
     * @param clusterSize 合并范围像素
     */
    public ClusterOverlay(AMap amap, int clusterSize, Context context) {
        mContext = context;
        mClusterSize = clusterSize;
        mClusters = new ArrayList<Cluster>();//存放集群
        mAMap = amap;
        // Registers this overlay as the map's marker-click listener, replacing any earlier one.
        mAMap.setOnMarkerClickListener(this);
        initThreadHandler();//【初始化线程句柄】
    }

    /**
     * 实例添地图
     *
     * @param clusterSize 聚合范围的大小（指点像素单位距离）
     */
    public ClusterOverlay(AMap amap, int clusterSize,
                          Context context, AddMarkingFinishListener addMarkingFinishListener) {
        mContext = context;
        mClusters = new ArrayList<Cluster>();
        mAMap = amap;
        listener = addMarkingFinishListener;
        mClusterSize = clusterSize;
        mAMap.setOnMarkerClickListener(this);
        initThreadHandler();//初始化句柄
    }

    /**
     * 添加Marker点击监听
     */
    public void setOnClusterClickListener(
            ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    /**
     * 接口标记回调finish
     */
    public void addMarkerFinish(AddMarkingFinishListener addMarkingFinishListener){
        listener = addMarkingFinishListener;
    }

    public interface AddMarkingFinishListener{
        void onFinishMarking(List<Cluster> clusters);
    }

    /**
     * 界面维护接口
     */
    public void setMapParkData(AMap amap, List<MapPark> items, List<String> states) {
        // Null lists become empty ones, so later passes never meet null; the current markers are
        // removed at once, without a fade.
        mAMap = amap;
        if (items != null) {
            mClusterItems = items;
        } else {
            mClusterItems = new ArrayList<MapPark>();
        }
        if (states != null) {
            parkTypes = states;
        } else {
            parkTypes = new ArrayList<String>();
        }

        synchronized (mAddMarkers) {
            for (Marker marker : mAddMarkers) {
                marker.remove();
            }
            mAddMarkers.clear();
        }
        // The scale is read again here because the zoom may have changed since the last pass.
        mPXInMeters = mAMap.getScalePerPixel();
        mClusterDistance = mPXInMeters * mClusterSize;
        assignClusters();//地图的marker重新布局
    }

    /**
     * 添加一个聚合点，聚合效果优化实现
     */

    public void addClusterItem(MapPark clusterItem) {
        // The item is appended to mClusterItems on the calculation thread, so this call needs
        // setMapParkData to have run first.
        Message message = Message.obtain();
        message.what = SignClusterHandler.CALCULATE_SINGLE_CLUSTER;
        message.obj = clusterItem;
        mSignClusterHandler.sendMessage(message);
    }

    /**
     * 设置聚合元素的渲染样式
     */
    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
    }

    /**
     * 必须调用的方法，在activity的destroy调用
     */
    public void onDestroy() {
        // The flag makes a running calculateClusters return at its next item; the queues are then
        // emptied and both loopers quit, so the overlay cannot be used again.
        mIsCanceled = true;
        mSignClusterHandler.removeCallbacksAndMessages(null);
        mMarkerhandler.removeCallbacksAndMessages(null);
        mSignClusterThread.quit();
        mMarkerHandlerThread.quit();

        synchronized (mAddMarkers) {
            for (Marker marker : mAddMarkers) {
                marker.remove();
            }
            mAddMarkers.clear();
        }
        // evictAll passes each cached icon through entryRemoved, which recycles its bitmap.
        mLruCache.evictAll();
    }

    /**
     * 初始化线程等
     */
    private void initThreadHandler() {
        // Both threads start before getLooper is called, because getLooper waits for a started
        // thread's looper and returns null for one that was never started.
        mMarkerHandlerThread.start();
        mSignClusterThread.start();
        if (mMarkerhandler == null) {
            mMarkerhandler = new MarkerHandler(
                    mMarkerHandlerThread.getLooper(),this);
        }

        if (myAnimationListener == null) {
            myAnimationListener = new MyAnimationListener();
        }

        if (mSignClusterHandler == null) {
            mSignClusterHandler = new SignClusterHandler(
                    mSignClusterThread.getLooper(),this);
        }
    }

    private MyAnimationListener myAnimationListener;

    /**
     * A single instance serves every fade-out batch; it is attached to each fading marker, so
     * onAnimationEnd runs once per marker.
     */
    static class MyAnimationListener implements
            Animation.AnimationListener {

        private List<Marker> mRemoveMarkers;

        /**
         * Replaces the batch to remove, taking over markers of the last batch whose fade has not
         * ended; the list passed in is cleared when the fade ends.
         */
        public void setData(List<Marker> removeMarkers) {
            if (mRemoveMarkers != null) {
                removeMarkers.addAll(mRemoveMarkers);
            }
            mRemoveMarkers = removeMarkers;
        }

        @Override
        public void onAnimationStart() {

        }

        @Override
        public void onAnimationEnd() {
            // The first marker that finishes removes the whole batch and clears the list, so later
            // calls for the same batch loop over nothing.
            for (Marker marker : mRemoveMarkers) {
                marker.remove();
            }
            mRemoveMarkers.clear();
        }
    }

    /**
     * One fade-in from transparent to opaque is shared by every marker that gets added.
     */
    private AlphaAnimation mADDAnimation = new AlphaAnimation(0, 1);

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // After zooming, the cluster distance follows the new scale: zooming in halves metres per
        // pixel and so halves the merge radius.
        mPXInMeters = mAMap.getScalePerPixel();
        mClusterDistance = mPXInMeters * mClusterSize;
        assignClusters();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Cluster markers carry their Cluster as the marker object, set in addSingleClusterToMap;
        // returning true consumes the click, and false leaves it to the map.
        if (mClusterClickListener != null) {
            Cluster cluster = (Cluster) marker.getObject();
            if (cluster != null) {
                mClusterClickListener.onClick(marker,
                        cluster.getClusterItems());
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Runs on the addMarker thread; the weak reference keeps a queued message from holding the
     * overlay in memory.
     */
    static class MarkerHandler extends Handler {

        static final int ADD_CLUSTER_LIST = 0;
        static final int ADD_SINGLE_CLUSTER = 1;
        static final int UPDATE_SINGLE_CLUSTER = 2;

        private WeakReference<ClusterOverlay> reference;

        MarkerHandler(Looper looper, ClusterOverlay clusterOverlay) {
            super(looper);
            reference = new WeakReference<ClusterOverlay>(clusterOverlay);
        }

        public void handleMessage(Message message) {
            switch (message.what) {
                case ADD_CLUSTER_LIST:
                    List<Cluster> clusters = (List<Cluster>) message.obj;
                    // An empty result still fades the old markers out and calls the finish
                    // listener.
                    if (clusters != null) {
                        try {
                            reference.get().addClusterToMap(clusters);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case ADD_SINGLE_CLUSTER:
                    Cluster cluster = (Cluster) message.obj;
                    reference.get().addSingleClusterToMap(cluster);
                    break;
                case UPDATE_SINGLE_CLUSTER:
                    Cluster updateCluster = (Cluster) message.obj;
                    reference.get().updateCluster(updateCluster);
                default:
                    break;
            }
        }
    }

    /**
     * The marker is already set, because the message that added it was queued on this same thread
     * before this delayed update.
     */
    private void updateCluster(Cluster cluster) {
        Marker marker = cluster.getMarker();
        marker.setIcon(mClusterRender.getBitmapDes(cluster));
    }

    private void addSingleClusterToMap(Cluster cluster) {
        List<MapPark> mapParks = cluster.getClusterItems();
        // The first item is the one whose position created the cluster, so the marker sits at the
        // cluster centre.
        LatLng latlng = new LatLng(Double.parseDouble(mapParks.get(0).getLat()), Double.parseDouble(mapParks.get(0).getLng())) ;
        // The first park is stored as JSON in the snippet, so its data can be read back from the
        // marker.
        String park = GsonUtils.getInstance().getBeantoJson(mapParks.get(0));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f)
            .icon(mClusterRender.getBitmapDes(cluster))
            .position(latlng)
            .snippet(park);
        Marker marker = mAMap.addMarker(markerOptions);
        // The cluster is stored in both directions: the marker object is used for clicks, and
        // cluster.setMarker lets updateCluster find the marker.
        marker.setAnimation(mADDAnimation);
        marker.setObject(cluster);
        marker.startAnimation();
        cluster.setMarker(marker);
        mAddMarkers.add(marker);
    }

    /**
     * 将聚合元素添加至地图上
     */
    private void addClusterToMap(List<Cluster> clusters) {
            // Always runs on the addMarker thread, so the finish listener below also runs there
            // and must post any view work to the main thread.
            position++;
            Logger.debug(position + "总量" + clusters.size());
            // This copy is faded out and handed to the listener, which clears it when the fade
            // ends; mAddMarkers is emptied so it holds only the markers added below.
            ArrayList<Marker> removeMarkers = new ArrayList<Marker>();//把当前地图中的数据添加之前的数据
            synchronized (mAddMarkers) {
                removeMarkers.addAll(mAddMarkers);
                mAddMarkers.clear();
            }
            // One fade-out animation is shared by every marker of the old batch.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            myAnimationListener.setData(removeMarkers);
            for (int i = 0; i < removeMarkers.size(); i++) {
                Marker marker = removeMarkers.get(i);
                marker.setAnimation(alphaAnimation);
                marker.setAnimationListener(myAnimationListener);
                marker.startAnimation();
            }
            for (int i = 0,len = clusters.size();i < len; i++) {
                Cluster cluster = clusters.get(i);
                addSingleClusterToMap(cluster);
            }
        if(listener != null){
            listener.onFinishMarking(clusters);
        }
    }

    /**
     * Runs on the calculateCluster thread, so mClusters and the item list are changed by only this
     * thread on both of these paths.
     */
    static class SignClusterHandler extends Handler {

        static final int CALCULATE_CLUSTER = 0;
        static final int CALCULATE_SINGLE_CLUSTER = 1;
        private WeakReference<ClusterOverlay> reference;

        SignClusterHandler(Looper looper, ClusterOverlay clusterOverlay) {
            super(looper);
            reference = new WeakReference<ClusterOverlay>(clusterOverlay);
        }

        public void handleMessage(Message message) {
            switch (message.what) {
                case CALCULATE_CLUSTER:
                    reference.get().calculateClusters();
                    break;
                // The item is kept in the list even when it lies off screen, so the next full pass
                // can include it.
                case CALCULATE_SINGLE_CLUSTER:
                    MapPark clusterItem = (MapPark) message.obj;
                    reference.get().mClusterItems.add(clusterItem);
                    Log.i("yiyi.qi", "calculate single cluster");
                    reference.get().calculateSingleCluster(clusterItem);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 生成聚合点
     */
    private void calculateClusters() {
        // Clearing the flag here undoes the cancel that assignClusters set to stop the previous
        // run.
        mIsCanceled = false;
        mClusters.clear();
        LatLngBounds visibleBounds = mAMap.getProjection()
                .getVisibleRegion().latLngBounds;
        for (int i = 0; i < mClusterItems.size(); i++) {
            MapPark clusterItem = mClusterItems.get(i);
            if (mIsCanceled) {
                return;
            }
            // A park is shown if any selected type has a value other than "0": with ["d","c"], dc
            // "0" and cdz "2", the "d" check fails and the "c" check passes. Unknown codes are
            // skipped, so a filter holding only unknown codes hides every park.
            if(parkTypes != null && parkTypes.size() > 0){
                // 满足任一筛选类型即显示
                boolean isParkState = false;
                for(int j = 0; j < parkTypes.size(); j++){
                    if(parkTypes.get(j).equals("8")){ //共享
                        if(!clusterItem.getGx().equals("0")){
                            isParkState = true;
                            break;
                        }
                        isParkState = false;
                    }else if(parkTypes.get(j).equals("d")){ //地锁
                        if(!clusterItem.getDc().equals("0")){
                            isParkState = true;
                            break;
                        }
                        isParkState = false;
                    }else if(parkTypes.get(j).equals("c")){ //车桩
                        if(!clusterItem.getCdz().equals("0")){
                            isParkState = true;
                            break;
                        }
                        isParkState = false;
                    }
                }
                if(!isParkState) continue;
            }

            // Latitude and longitude must parse as doubles, or parseDouble throws on this thread.
            LatLng latlng = new LatLng(Double.parseDouble(clusterItem.getLat()), Double.parseDouble(clusterItem.getLng()));
            //屏幕外的点不展示
            if (visibleBounds.contains(latlng)) {
                // Merging is greedy in list order and measures only to a cluster's centre: with a
                // 250 m radius, B 100 m from A joins A's cluster, but C 300 m from A starts its
                // own cluster even if it is 200 m from B.
                Cluster cluster = getCluster(latlng, mClusters);
                if (cluster != null) {
                    cluster.addClusterItem(clusterItem);

                } else {
                    cluster = new Cluster(latlng);
                    mClusters.add(cluster);
                    cluster.addClusterItem(clusterItem);
                }
            }
        }
        // The marker thread gets a copy, so a later mClusters.clear() on this thread cannot change
        // a list it is still drawing.
        List<Cluster> clusters = new ArrayList<Cluster>();
        clusters.addAll(mClusters);
        Message message = Message.obtain();
        message.what = MarkerHandler.ADD_CLUSTER_LIST;
        message.obj = clusters;
        // A run cancelled after its loop ended sends nothing, so stale clusters are never drawn.
        if (!mIsCanceled) {
            mMarkerhandler.sendMessage(message);
        }
    }

    /**
     * 对marker进行聚合类处理
     */
    private void assignClusters() {
        // Dropping queued requests collapses several quick camera moves into one pass, and the
        // flag stops a pass already running.
        mIsCanceled = true;
        mSignClusterHandler.removeMessages(SignClusterHandler.CALCULATE_CLUSTER);
        mSignClusterHandler.sendEmptyMessage(SignClusterHandler.CALCULATE_CLUSTER);
    }

    private void calculateSingleCluster(MapPark clusterItem) {
        LatLngBounds bounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        LatLng latlng = new LatLng(Double.parseDouble(clusterItem.getLat()), Double.parseDouble(clusterItem.getLng()));
        if (!bounds.contains(latlng)) {
            return;
        }
        Cluster cluster = getCluster(latlng, mClusters);
        if (cluster != null) {
            cluster.addClusterItem(clusterItem);
            Message message = Message.obtain();
            message.what = MarkerHandler.UPDATE_SINGLE_CLUSTER;
            message.obj = cluster;
            // Pending updates for this cluster are dropped first, so a burst within 5 ms redraws
            // each cluster once.
            mMarkerhandler.removeMessages(MarkerHandler.UPDATE_SINGLE_CLUSTER, cluster);
            mMarkerhandler.sendMessageDelayed(message, 5);
        } else {
            // No cluster lies within range, so the item becomes a new cluster centred on itself
            // and gets its own marker.
            cluster = new Cluster(latlng);
            mClusters.add(cluster);
            cluster.addClusterItem(clusterItem);

            Message message = Message.obtain();
            message.what = MarkerHandler.ADD_SINGLE_CLUSTER;
            message.obj = cluster;
            mMarkerhandler.sendMessage(message);
        }
    }

    /**
     * 查找距离在聚合范围内的聚合点，没有则返回null
     */
    private Cluster getCluster(LatLng latLng, List<Cluster> clusters) {
        // The scan is linear, so a full pass costs about items times clusters distance checks.
        for (Cluster cluster : clusters) {
            LatLng clusterCenterPoint = cluster.getCenterLatLng();
            double distance = AMapUtils.calculateLineDistance(latLng, clusterCenterPoint);
            // Distances are in metres; at zoom 19 or above nothing merges, so each visible item
            // gets its own cluster.
            if (distance < mClusterDistance && mAMap.getCameraPosition().zoom < 19) {
                return cluster;
            }
        }
        return null;
    }

    /**
     * 获取每个聚合点的图标
     */
    private BitmapDescriptor getBitmapDes(Cluster cluster) {
        // On a cache miss the icon is drawn from the renderer's view; a hit returns the icon
        // stored under the same centre.
        BitmapDescriptor bitmapDescriptor = mLruCache.get(cluster.getCenterLatLng());
        if (bitmapDescriptor == null) {
            bitmapDescriptor = BitmapDescriptorFactory.fromView(mClusterRender.getView(cluster));

            BitmapDescriptorFactory.fromResource(R.drawable.icon_fourcar);
            if (cluster.getClusterCount() > 0 && bitmapDescriptor != null) {
            }
        }
        return bitmapDescriptor;
    }
}
