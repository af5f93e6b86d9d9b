package com.velleno.hiai.fragment;

/**
 * 人脸 (TAG_FACE_DECTION): the faces the camera recognises, i.e. the family member list of the
 * first device.
 */
public class FaceDectionFragment extends FamilyMembersFragment {
}
