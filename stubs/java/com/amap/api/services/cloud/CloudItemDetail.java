// Stand-in for the AMap SDK type com.amap.api.services.cloud.CloudItemDetail: one cloud table row looked up by id, which the app never asks for; here only the listener's parameter type.
package com.amap.api.services.cloud;

public class CloudItemDetail {
}
