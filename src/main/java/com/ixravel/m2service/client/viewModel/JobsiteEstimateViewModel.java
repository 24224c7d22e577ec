/*
 * Loads a project's estimate documents by combining two message queries, one for log type
 * "jsonedEstimate" and one for "signEstimate". The result is one list, deduplicated by estimate id
 * and sorted newest first. The DAO is taken from AppContext at construction.
 */
package com.ixravel.m2service.client.viewModel;

import android.util.SparseArray;

import androidx.lifecycle.ViewModel;

import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.businessObject.JobsiteDocument;
import com.ixravel.m2service.client.dao.MessageDao;
import com.ixravel.m2service.client.entity.content.EstimateMessageContent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JobsiteEstimateViewModel extends ViewModel {

    private int projectId;
    private MessageDao messageDao;

    public JobsiteEstimateViewModel(int projectId) {
        this.projectId = projectId;
        this.messageDao = AppContext.getInstance().getMessageDao();
    }

    public Observable<List<JobsiteDocument>> loadData() {
        return messageDao.getDocumentByLogType(projectId, "jsonedEstimate")
                .zipWith(messageDao.getDocumentByLogType(projectId, "signEstimate"), (jsonedEstimateList, signEstimateList) -> {
                    return filterData(jsonedEstimateList, signEstimateList);
                });
    }

    //删除掉要跟刚已签名的estimate重复的
    private List<JobsiteDocument> filterData(List<JobsiteDocument> jsonedEstimateList, List<JobsiteDocument> signEstimateList) {
        SparseArray<JobsiteDocument> sparseArray = new SparseArray<>();
        //合并两个列表，按estimate id去重，后加入的signEstimate覆盖同id的项
        jsonedEstimateList.addAll(signEstimateList);
        for (JobsiteDocument jobsiteDocument : jsonedEstimateList) {
            // Each document of these log types is cast to EstimateMessageContent; any other
            // content type throws ClassCastException and errors the stream.
            EstimateMessageContent estimateMessageContent = (EstimateMessageContent) jobsiteDocument.getMessage().getContent();
            // Documents with estimate id 0 are dropped. SparseArray.append falls back to put for a
            // key that is not above the last key, so a later item replaces an earlier one: jsoned
            // id 7 followed by signed id 7 keeps the signed one.
            if (estimateMessageContent.getId() != 0) {
                sparseArray.append(estimateMessageContent.getId(), jobsiteDocument);
            }
        }
        List<JobsiteDocument> filterList = new ArrayList<>();
        for (int i = 0; i < sparseArray.size(); i++) {
            filterList.add(sparseArray.valueAt(i));
        }
        // SparseArray yields items in ascending id order, so this sort by created time,
        // descending, sets the final order.
        Collections.sort(filterList, (o1, o2) -> o2.getMessage().getCreatedTime().compareTo(o1.getMessage().getCreatedTime()));
        return filterList;
    }
}
