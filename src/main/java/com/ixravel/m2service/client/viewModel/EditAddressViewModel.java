/*
 * Holds one address in an ObservableField for data binding, and sends edits to the server.
 * updateUserAddress sends the address fields as the user's address. updateProject sends a project
 * and writes the returned project to the local database before emitting it. Both return a Single
 * that needs exactly one reply.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.StringUtils;
import com.ixravel.m2service.client.AppContext;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.businessObject.Address;
import com.ixravel.m2service.client.businessObject.Project;
import com.ixravel.m2service.client.businessObject.User;
import com.ixravel.m2service.client.database.ServicexDatabase;
import com.ixravel.m2service.client.entity.ProjectEntity;
import com.ixravel.m2service.client.network.ProService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public class EditAddressViewModel extends ViewModel {
    private ObservableField<Address> addressField = new ObservableField<>();

    private ProService service = AppContext.getInstance().getProService();
    private ServicexDatabase database = AppContext.getInstance().getServicexDatabase();

    public EditAddressViewModel() {
    }

    public void setAddress(Address address){
        addressField.set(address);
    }

    public Address getAddress(){
        return addressField.get();
    }

    public boolean isAddressEmpty(){
        Address bean = addressField.get();
        // No address at all counts as empty; otherwise the address's own check decides.
        if (bean == null) return true;
        return bean.isAddressNull();
    }

    /**
     * 修改用户地址
     */
    public Single<User> updateUserAddress(){
        Address bean = addressField.get();
        if (bean == null){
            // With no address, the Single fails with a localized message and no request is sent.
            return Single.error(new Throwable(StringUtils.getString(R.string.msg_address_is_null)));
        }
        //修改服务器数据
        return service.updateUserAddress(bean.getStreet(), bean.getCountry(), bean.getState(), bean.getCity(), bean.getZipCode())
                .singleOrError();
    }

    public ObservableField<Address> getAddressField() {
        return addressField;
    }

    /**
     * 更新项目信息并更新数据库
     * @param entity
     */
    public Single<Project> updateProject(ProjectEntity entity){
        // singleOrError fails if the server stream ends with no project or with more than one.
        return service.updateProject(entity)
                .flatMap(new Function<Project, ObservableSource<Project>>() {
                    @Override
                    public ObservableSource<Project> apply(Project projectEntity) throws Exception {
                        // The project is emitted only after the database save completes, so
                        // subscribers see it already stored.
                        return database.saveProjectCompletable(projectEntity).andThen(Observable.just(projectEntity));
                    }
                }).singleOrError();
    }
}
