/*
 * Loads the area tree once through Retrofit and keeps it in a process-wide singleton. Three name
 * lists are kept beside it, indexed in parallel as province i, its city j and that city's district
 * k. getAddressAreasData answers from a non-empty cache, or else fetches, fills the cache and
 * calls back on the main thread. The two index finders turn selected areas back into picker
 * positions.
 */
package com.dratenia.hljhttplibrary.utils;

import android.content.Context;

import com.dratenia.hljcommonlibrary.interfaces.OnFinishedListener;
import com.dratenia.hljcommonlibrary.models.modelwrappers.ChildrenArea;
import com.dratenia.hljhttplibrary.HljHttp;
import com.dratenia.hljhttplibrary.entities.HljHttpResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The country's provinces, cities and districts from the server, loaded once and kept, with the
 * name lists the pickers show.
 */
public class AddressAreaUtil {

    /**
     * Retrofit service; the path resolves against the base URL of HljHttp's Retrofit.
     */
    interface AddressAreaService {
        @GET("p/wedding/index.php/Home/APIAddressArea/list")
        Observable<HljHttpResult<List<ChildrenArea>>> getAddressAreas();
    }

    private static AddressAreaUtil instance;

    /**
     * Null until the first successful load. An empty or null answer leaves an empty list, which
     * the cache check treats as not loaded.
     */
    private List<ChildrenArea> addressAreas;
    /**
     * Cleared and refilled in place, so lists handed out earlier follow later loads.
     */
    private List<String> primaryLevelNames = new ArrayList<>();
    private List<List<String>> secondaryLevelNames = new ArrayList<>();
    private List<List<List<String>>> tertiaryLevelNames = new ArrayList<>();

    public static synchronized AddressAreaUtil getInstance() {
        if (instance == null) {
            instance = new AddressAreaUtil();
        }
        return instance;
    }

    public List<ChildrenArea> getAddressAreas() {
        return addressAreas;
    }

    public List<String> getPrimaryLevelNames() {
        return primaryLevelNames;
    }

    public List<List<String>> getSecondaryLevelNames() {
        return secondaryLevelNames;
    }

    /**
     * Calls back (on the main thread) with the areas and the names of the three levels.
     */
    public void getAddressAreasData(Context context, final OnFinishedListener listener) {
        // Only a non-empty cache is reused, so an earlier empty answer leads to a new request.
        if (addressAreas != null && !addressAreas.isEmpty()) {
            listener.onFinished(addressAreas,
                    primaryLevelNames,
                    secondaryLevelNames,
                    tertiaryLevelNames);
            return;
        }
        HljHttp.getRetrofit()
                .create(AddressAreaService.class)
                .getAddressAreas()
                .map(new HljHttpResultFunc<List<ChildrenArea>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(areas -> {
                    // The cache is filled on the main thread before the listener runs.
                    setAddressAreas(areas);
                    listener.onFinished(addressAreas,
                            primaryLevelNames,
                            secondaryLevelNames,
                            tertiaryLevelNames);
                }, throwable -> {
                    throwable.printStackTrace();
                    // On failure the cache is left alone, and the listener gets a fresh empty list
                    // along with the name lists as they stand.
                    listener.onFinished(new ArrayList<ChildrenArea>(),
                            primaryLevelNames,
                            secondaryLevelNames,
                            tertiaryLevelNames);
                });
    }

    private void setAddressAreas(List<ChildrenArea> areas) {
        addressAreas = areas == null ? new ArrayList<ChildrenArea>() : areas;
        primaryLevelNames.clear();
        secondaryLevelNames.clear();
        tertiaryLevelNames.clear();
        // Every province adds one entry to all three name lists, even with no cities, so the
        // indexes stay aligned; e.g. a province with null children gets an empty city list and an
        // empty district list.
        for (ChildrenArea province : addressAreas) {
            primaryLevelNames.add(province.getName());
            List<String> cityNames = new ArrayList<>();
            List<List<String>> districtNames = new ArrayList<>();
            if (province.getChildrenAreas() != null) {
                for (ChildrenArea city : province.getChildrenAreas()) {
                    cityNames.add(city.getName());
                    List<String> names = new ArrayList<>();
                    if (city.getChildrenAreas() != null) {
                        for (ChildrenArea district : city.getChildrenAreas()) {
                            names.add(district.getName());
                        }
                    }
                    // Each city adds a district list, empty when it has none, keeping
                    // tertiary[i][j] beside secondary[i][j].
                    districtNames.add(names);
                }
            }
            secondaryLevelNames.add(cityNames);
            tertiaryLevelNames.add(districtNames);
        }
    }

    /**
     * The indexes of the province and of the city whose cid is the given city's; empty when the
     * city is not found.
     */
    public int[] getIndexesFromCity(List<ChildrenArea> areas, ChildrenArea city) {
        if (areas == null || city == null) {
            return new int[0];
        }
        // Matches on cid and returns the first hit; e.g. the second city of the third province
        // gives {2, 1}.
        for (int i = 0; i < areas.size(); i++) {
            List<ChildrenArea> cities = areas.get(i)
                    .getChildrenAreas();
            for (int j = 0; cities != null && j < cities.size(); j++) {
                if (cities.get(j)
                        .getCid() == city.getCid()) {
                    return new int[]{i, j};
                }
            }
        }
        return new int[0];
    }

    /**
     * The indexes of province, city and district (each found by id) as far as they are found.
     */
    public int[] getIndexesFromArea(
            List<ChildrenArea> areas,
            ChildrenArea province,
            ChildrenArea city,
            ChildrenArea district) {
        List<Integer> indexes = new ArrayList<>();
        List<ChildrenArea> level = areas;
        // Walks down one level per selection, each found by id among the previous match's
        // children.
        for (ChildrenArea selected : new ChildrenArea[]{province, city, district}) {
            int index = -1;
            for (int i = 0; selected != null && level != null && i < level.size(); i++) {
                if (level.get(i)
                        .getId() == selected.getId()) {
                    index = i;
                    break;
                }
            }
            // A null selection, a missing level or no match ends the walk. E.g. a province at
            // index 4 with an unknown city gives {4}, and a null province gives an empty array.
            if (index < 0) {
                break;
            }
            indexes.add(index);
            level = level.get(index)
                    .getChildrenAreas();
        }
        int[] result = new int[indexes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = indexes.get(i);
        }
        return result;
    }
}
