/*
 * Reports a newly created game role to TalkingData when a role request emits a result. onNext
 * casts the emission and hands it to reportRole, which reads only the RoleInfo stored at
 * construction and never the result itself. Reporting happens only after InitActivity has set
 * adConfigured while parsing ad parameters, and errors and completion are ignored.
 */
package com.talvemex.fqgamesdk.common;

import com.talvemex.fqgamesdk.bean.cp.RoleInfo;
import com.talvemex.fqgamesdk.bean.result.ResultContent;
import com.talvemex.fqgamesdk.init.InitActivity;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * 角色信息上报观察者
 */
final class RoleReportObserver implements Observer {
    final RoleInfo roleInfo;

    RoleReportObserver(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(Object o) {
        reportRole((ResultContent<JSONObject>) o);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    public void reportRole(ResultContent<JSONObject> resultContent) {
        if (InitActivity.adConfigured) {
            TalkingDataAppCpa.onCreateRole(roleInfo.getRoleName());
            TDGAAccount account = TDGAAccount.setAccount(roleInfo.getUid());
            account.setAccountType(TDGAAccount.AccountType.REGISTERED);
            // Integer.parseInt throws NumberFormatException unless the role level is a plain
            // integer; for example "12" gives 12, but "" or "Lv12" throws.
            account.setLevel(Integer.parseInt(roleInfo.getRoleLev()));
            account.setGameServer(roleInfo.getGameServerId());
            account.setAccountName(roleInfo.getRoleName());
        }
    }
}
